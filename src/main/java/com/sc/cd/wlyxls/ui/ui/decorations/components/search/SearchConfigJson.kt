/*
 * Holds the decoded settings of a search decoration component: style tabs, logo, texts, hot words,
 * colour lists, spacings and corner fillet, each as a nested JSON type.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes and leaves that setting
 * null.
 */
@Serializable
data class SearchConfigJson(
    val styleConfig: TabValJson? = null,
    val styleTypeConfig: TabValJson? = null,
    val logoConfig: LogoJson? = null,
    val titleConfig: TextJson? = null,
    val linkConfig: TextJson? = null,
    val mallConfig: MallConfigJson? = null,
    val tipConfig: TextJson? = null,
    val hotWords: HotWordsJson? = null,
    val numConfig: SpanJson? = null,
    val txtFixConfig: TabValJson? = null,
    val txtColor: ColorListJson? = null,
    val txtSize: SpanJson? = null,
    val searchBoxColor: ColorListJson? = null,
    val tipColor: ColorListJson? = null,
    val hotWordsColor: ColorListJson? = null,
    val moduleColor: ColorListJson? = null,
    val bottomBgColor: ColorListJson? = null,
    val topConfig: SpanJson? = null,
    val bottomConfig: SpanJson? = null,
    val prConfig: SpanJson? = null,
    val fillet: FilletJson? = null
)
