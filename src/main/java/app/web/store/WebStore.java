/*
 * Opens an MMKV key-value store named web_store when the class loads and exposes it as a static
 * field.
 */
package app.web.store;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class WebStore {

    @NotNull
    public static final WebStore INSTANCE = null;

    public static final MMKV store = MMKV.mmkvWithID("web_store", 2);
}
