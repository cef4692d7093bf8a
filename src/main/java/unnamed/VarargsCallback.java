package unnamed;

public interface VarargsCallback {
  void invoke(Object... args);
}
