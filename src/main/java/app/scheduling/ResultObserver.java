/*
 * Declares callbacks for a subscription handle, each emitted value, an error and completion.
 */
package app.scheduling;

import io.reactivex.disposables.Disposable;

public interface ResultObserver {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Disposable disposable);
}
