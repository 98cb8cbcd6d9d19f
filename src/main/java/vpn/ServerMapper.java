/*
 * Turns one profile map entry into a ServerModel by copying five string values by key. It returns
 * null for a null map or a null or empty ovpn value.
 */
package vpn;

import android.text.TextUtils;

import config.ProfileMap;
import model.ServerModel;

public class ServerMapper {
    /**
     * 将配置数据转换为 ServerModel 对象，没有 ovpn 配置时返回 null
     */
    public static ServerModel fromMap(ProfileMap map) {
        if (map == null) {
            return null;
        }
        // Each cast throws ClassCastException if the value is present but not a String.
        String country = (String) map.get("country");
        String flagUrl = (String) map.get("flagUrl");
        String ovpn = (String) map.get("ovpn");
        String ovpnUserName = (String) map.get("ovpnUserName");
        String ovpnUserPassword = (String) map.get("ovpnUserPassword");

        ServerModel server = new ServerModel();
        server.setCountry(country);
        server.setOvpn(ovpn);
        server.setFlagUrl(flagUrl);
        server.setOvpnUserPassword(ovpnUserPassword);
        server.setOvpnUserName(ovpnUserName);

        // The model is filled before this check, so an entry without ovpn text is built and then
        // dropped.
        if (ovpn == null || TextUtils.isEmpty(ovpn)) return null;

        return server;
    }
}
