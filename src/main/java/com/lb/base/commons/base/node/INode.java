package com.lb.base.commons.base.node;

import java.io.Serializable;

/**
 * 树形节点 容器
 */
public interface INode<T> extends Serializable { }
