package unnamed;

/**
 * 被观察者 遵从观察者模型
 */
public interface ObservableSource<T> {

    /**
     * subscribe observer
     * @param o Observer for subscription
     */
    void subscribe(io.reactivex.Observer<? super T> o);
}
