package state;

public enum ConnectState {
    CONNECT("connected");

    private final String value;

    ConnectState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
