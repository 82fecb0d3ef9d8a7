/*
 * Deletes a single history row from inside a coroutine. The instance carries $item, and create and
 * invoke each build a fresh copy bound to the given completion. invokeSuspend checks the resume
 * value and then passes $item to the history DAO's delete.
 */
package twitter.videosaver.gif.downloader.ui.browser;

import app.web.store.HistoryDatabaseHolder;
import app.web.store.WebHistoryItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine body that deletes one stored history entry through its DAO.
 */
public final class RemoveHistoryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebHistoryItem $item;

    public RemoveHistoryTask(WebHistoryItem item, Continuation<? super RemoveHistoryTask> completion) {
        super(2, (Continuation) completion);
        this.$item = item;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return new RemoveHistoryTask(this.$item, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope is unused, and the body runs immediately on the current thread, so the DAO
        // call inherits whatever thread the coroutine was dispatched to.
        return new RemoveHistoryTask(this.$item, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // If the resume value is a failure, it is rethrown before any row is touched.
        ResultKt.throwOnFailure(obj);
        HistoryDatabaseHolder.historyDao().delete(this.$item);
        return Unit.INSTANCE;
    }
}
