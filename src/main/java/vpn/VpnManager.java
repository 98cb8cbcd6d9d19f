package vpn;

import helper.VpnHelper;
import model.ServerModel;
import state.VpnState;
import top.oneconnectapi.app.core.OpenVPNService;

/**
 * Drives the VPN service for the server that was set.
 */
public class VpnManager {

    private ServerModel server;

    public void setServer(ServerModel server) {
        this.server = server;
    }

    /**
     * Starts the VPN service when none runs.
     */
    public void init() {
        if (OpenVPNService.getInstance() == null) {
            OpenVPNService.start();
        }
    }

    /**
     * Hands the server's ovpn text and credentials to the service.
     */
    public void start() {
        OpenVPNService.getInstance().connect(VpnHelper.getContext(), server.getOvpn(),
                server.getOvpnUserName(), server.getOvpnUserPassword());
    }

    /**
     * Stops the tunnel of a running service.
     */
    public void stop() {
        OpenVPNService service = OpenVPNService.getInstance();
        if (service != null) {
            service.disconnect(VpnHelper.getContext());
        }
    }

    /**
     * The service's state in lower case, "disconnected" while no service runs.
     */
    public String getStatus() {
        OpenVPNService service = OpenVPNService.getInstance();
        if (service == null) {
            return VpnState.disconnected.getValue();
        }
        return service.getState().toLowerCase();
    }
}
