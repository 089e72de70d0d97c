/*
 * Role data passed to WeltaNiaChannel.onUpRole, all as nullable text. PengKeChannelTest reports an
 * empty role with 0 for the id, level, server id, balance and vip and with empty names, so
 * channels put those defaults in place of null.
 */
package com.weltania.android.bean;

public class WeltaNiaRole {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Text, not a number; a channel that needs a number must parse it, and BRUtils.fmtInt turns
     * unparsable text into 0.
     */
    private String balance;
    private String vipLevel;
    private String partyName;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
}
