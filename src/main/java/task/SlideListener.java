package task;

/** A screen whose slide bar (com.welrovan.theme.store.SlideButton) moves its preview; the bar reaches the screen itself. */
public interface SlideListener {
}
