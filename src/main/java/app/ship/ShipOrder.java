/*
 * Carries one shipping order as a serializable bean that links to its sale, records who assigned
 * and completed it and when, and holds its proof files and trace records. Values pass straight
 * through getters and setters with no checks or derived logic. Fields marked with JSONField
 * serialize false are left out when fastjson2 writes the object, so they only carry state held in
 * memory alongside the data that is sent.
 */
package app.ship;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 发货单
 */
public class ShipOrder implements Serializable {
    private String id; //id
    private String saleId; //销售单id
    /**
     * setSale and setSaleId are independent, so a caller that replaces one must update the other
     * itself to keep both pointing at the same sale.
     */
    private SaleRecord sale; //销售单对象
    private Date modifiedTime; //修改时间
    private Integer shipState; //状态
    private String assignUser; //派单用户
    private Date assignTime; //派单时间
    private String shipperId; //送货员id
    /**
     * fastjson2 leaves this field out when writing JSON, so a shipper name set locally is not
     * sent; the same holds for every field marked this way below.
     */
    @JSONField(serialize = false)
    private String shipperName; //忽略序列化 送货员名称
    private String completeUser; //发货用户
    private Date completeTime; //发货时间
    /**
     * Being a Boolean it can be null as well as true or false, so treat null separately from false
     * when checking it.
     */
    private Boolean didCancelComplete; //true表示发货后被取消
    /**
     * The setter keeps the caller's list and the getter hands back that same list, so edits made
     * through either reference change this order.
     */
    private List<ShipFile> shipFileList; //送货凭证
    private List<TraceRecord> traceList; //追踪记录
    private Boolean wmFlag;
    /**
     * Boxed like most fields here, so it is null until set; unboxing it into an int without a
     * check would throw.
     */
    private Integer shipYjType; //提成类型
    @JSONField(serialize = false)
    private Double shipYjMoney; //忽略序列化 提成金额
    @JSONField(serialize = false)
    private Double shipYjTypeRatio; //忽略序列化 比例

    /**
     * Primitive int, so it reads 0 until set, and being excluded from JSON output it is not
     * carried along when the order is serialized.
     */
    @JSONField(serialize = false)
    private int position; //忽略序列化 位置

    public SaleRecord getSale() {
        return sale;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public String getId() {
        return id;
    }

    public String getSaleId() {
        return saleId;
    }

    public Integer getShipState() {
        return shipState;
    }

    public Boolean getDidCancelComplete() {
        return didCancelComplete;
    }

    public Date getAssignTime() {
        return assignTime;
    }

    public String getAssignUser() {
        return assignUser;
    }

    public String getShipperId() {
        return shipperId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public String getCompleteUser() {
        return completeUser;
    }

    public List<ShipFile> getShipFileList() {
        return shipFileList;
    }

    public List<TraceRecord> getTraceList() {
        return traceList;
    }

    public Boolean getWmFlag() {
        return wmFlag;
    }

    public Integer getShipYjType() {
        return shipYjType;
    }

    public Double getShipYjMoney() {
        return shipYjMoney;
    }

    public Double getShipYjTypeRatio() {
        return shipYjTypeRatio;
    }

    public int getPosition() {
        return position;
    }

    public void setSale(SaleRecord sale) {
        this.sale = sale;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setShipState(Integer shipState) {
        this.shipState = shipState;
    }

    public void setDidCancelComplete(Boolean didCancelComplete) {
        this.didCancelComplete = didCancelComplete;
    }

    public void setAssignTime(Date assignTime) {
        this.assignTime = assignTime;
    }

    public void setAssignUser(String assignUser) {
        this.assignUser = assignUser;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public void setCompleteUser(String completeUser) {
        this.completeUser = completeUser;
    }

    public void setShipFileList(List<ShipFile> shipFileList) {
        this.shipFileList = shipFileList;
    }

    public void setTraceList(List<TraceRecord> traceList) {
        this.traceList = traceList;
    }

    public void setWmFlag(Boolean wmFlag) {
        this.wmFlag = wmFlag;
    }

    public void setShipYjType(Integer shipYjType) {
        this.shipYjType = shipYjType;
    }

    public void setShipYjMoney(Double shipYjMoney) {
        this.shipYjMoney = shipYjMoney;
    }

    public void setShipYjTypeRatio(Double shipYjTypeRatio) {
        this.shipYjTypeRatio = shipYjTypeRatio;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
