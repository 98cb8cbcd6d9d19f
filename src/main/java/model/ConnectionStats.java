package model;

public class ConnectionStats {

    private Long connectedOn;
    private String byteIn;
    private String byteOut;

    public Long getConnectedOn() {
        return connectedOn;
    }

    public void setConnectedOn(Long connectedOn) {
        this.connectedOn = connectedOn;
    }

    public String getByteIn() {
        return byteIn;
    }

    public void setByteIn(String byteIn) {
        this.byteIn = byteIn;
    }

    public String getByteOut() {
        return byteOut;
    }

    public void setByteOut(String byteOut) {
        this.byteOut = byteOut;
    }
}
