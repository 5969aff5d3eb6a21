package cn.droidlover.xdroidmvp.imageloader;

/**
 * Stands in for the XDroidMvp library's ILFactory (the library is not served by a registry):
 * hands out the one image loader.
 */
public class ILFactory {

    private static final ILoader LOADER = new ILoader();

    public static ILoader getLoader() {
        return LOADER;
    }
}
