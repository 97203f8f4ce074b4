package functions;

public interface Action {
    void invoke();
}
