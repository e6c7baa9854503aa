package com.dtk.lib_base.mvp;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the attached view and the requests started for it; detaching disposes them.
 */
public class BasePresenter<V extends BaseView> {

    private V view;
    /**
     * Uses clear() rather than dispose(), so the presenter can be attached again and start new
     * requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Cancels every request added through request() or addDisposable(). Results still in flight
     * are dropped.
     */
    public void detachView() {
        view = null;
        disposables.clear();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs the request off the main thread and hands its data to onData on the main thread while
     * the view is attached; a failed request or a result that is not a success goes to onError.
     */
    protected <T> void request(Observable<BaseResult<T>> call, final Consumer<T> onData) {
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view can be detached between the response and its delivery, so nothing
                    // is passed to a detached view.
                    if (!isViewAttached()) {
                        return;
                    }
                    // Status 0 means success. onData never receives null, because a success
                    // without data goes to onError. An exception thrown by onData also ends up in
                    // onError.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        onData.accept(result.getData());
                    } else {
                        view.onError(new IllegalStateException(result.getMsg()));
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onError(e);
                    }
                }));
    }
}
