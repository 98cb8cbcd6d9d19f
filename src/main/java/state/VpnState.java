package state;

public enum VpnState {
    disconnected("disconnected");

    private final String value;

    VpnState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
