/*
 * Opens an MMKV key-value store named main_store when the class loads, and setRefState writes an
 * integer under the key is_ref.
 */
package app.web.store;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class MainStore {

    @NotNull
    public static final MainStore INSTANCE = null;

    public static final MMKV store = MMKV.mmkvWithID("main_store", 2);

    public static final void setRefState(int state) {
        store.encode("is_ref", state);
    }

}
