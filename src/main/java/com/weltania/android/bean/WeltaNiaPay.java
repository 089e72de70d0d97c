/*
 * Order data the game hands to WeltaNiaChannel.onPayment. Every field is text and starts null, so
 * each channel parses and defaults what it needs.
 */
package com.weltania.android.bean;

public class WeltaNiaPay {

    private String productId;
    private String productName;
    /**
     * Price as text in hundredths: PengKeChannelTest sets "600" and expects an order amount of
     * 6.0.
     */
    private String productPrice;
    private String orderNum;
    /**
     * Role and server fields travel with the order, so a channel can fill its pay request from
     * this object alone.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductPrice() { return productPrice; }
    public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
    public String getOrderNum() { return orderNum; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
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
}
