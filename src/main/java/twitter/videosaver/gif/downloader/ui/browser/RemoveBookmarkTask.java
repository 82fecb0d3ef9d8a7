/*
 * Deletes a single bookmark row from inside a coroutine. A coroutine builder calls create or
 * invoke to get a fresh instance bound to its completion. invokeSuspend then checks the resume
 * value and hands $item to the bookmark DAO.
 */
package twitter.videosaver.gif.downloader.ui.browser;

import app.web.store.BookmarkDatabaseHolder;
import app.web.store.BookmarkItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine body that deletes one stored bookmark through its DAO.
 */
public final class RemoveBookmarkTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkItem $item;

    public RemoveBookmarkTask(BookmarkItem item, Continuation<? super RemoveBookmarkTask> completion) {
        super(2, (Continuation) completion);
        this.$item = item;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return new RemoveBookmarkTask(this.$item, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored, and the body runs right away on the calling thread, so
        // the delete happens on whichever thread dispatched this coroutine.
        return new RemoveBookmarkTask(this.$item, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // If the resume value holds a failure, it is thrown here, so a coroutine that failed to
        // start never reaches the delete.
        ResultKt.throwOnFailure(obj);
        BookmarkDatabaseHolder.bookmarkDao().delete(this.$item);
        return Unit.INSTANCE;
    }
}
