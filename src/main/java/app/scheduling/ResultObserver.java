package app.scheduling;

/**
 * Callbacks a source drives: onSubscribe, onNext per value, then onError or onComplete.
 */
public interface ResultObserver {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(r9.b_2 disposable);
}
