/*
 * Pulls changes made since the last sync time from the server, writes them into local stores and
 * announces them on the default EventBus. syncData turns the saved last sync time, or a fixed
 * early timestamp on a first sync, into milliseconds and sends it with the device code.
 * handleSuccess then walks a fixed sequence of sections in the response. Each section present is
 * converted to beans, rows flagged deleted are removed and the rest stored, and an event is posted
 * when the section was non-empty. The new server time is saved only after all sections are
 * applied, and the view is touched only on first syncs or document resyncs.
 */
package app.presenter3;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.SystemParam;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.QrCodeCache;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPackage;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.basket.BasketTypeRepository;
import app.dao.SystemParamDao;
import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.db2.ProductDao;
import app.db2.ProductPackageDao;
import app.db2.ProductTypeDao;
import app.db2.ProductUnitDao;

import app.order.NoticeOrderStore;
import app.supplier.SupplierCache;
import app.sz.SzTypeCodeManager;
import app.vip.VipManager;
import app.dg.DgManager;
import app.employee.EmployeeManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SyncPresenter extends ViewContainer<DataListener> {

    public SyncPresenter(DataListener view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Routine entry point with docAgainSync false, so a non-first sync makes no progress or error
     * calls on the view and reports only through the EventBus.
     */
    public void sync(boolean firstSync) {
        syncData(firstSync, false);
    }

    public void syncData(final boolean firstSync, boolean docAgainSync) {
        // A first sync ignores the stored value and asks from a fixed early timestamp. Later syncs
        // continue from the server time saved at the end of the previous successful run.
        String lastSyncTime = firstSync ? "1990-01-01 00:00:00" : ConfigPrefs.getString3("lastSyncTime");
        // toMillisStart returns the milliseconds as a string, which is parsed here, so the stored
        // value must be in a format that helper accepts.
        long lstmp = Long.parseLong(DateUtils.toMillisStart(lastSyncTime));
        String url = "https://server.example/api/tenant/sync-data";
        String[] names = {"lstmp", "deviceCode"};
        String[] values = {String.valueOf(lstmp), ConfigPrefs.getString3("deviceCode")};
        ApiClient.getInstance().getWithParams(url, names, values).subscribe(new HttpObserver() {
            @Override
            protected void handleError(ApiError error) {
                // Error reporting uses the same condition as onClear in the start hook, which
                // keeps onClear and onRefresh paired. A routine sync fails without any view call
                // and leaves lastSyncTime unchanged, so the next run requests the same range
                // again.
                if (firstSync || docAgainSync) {
                    getView().onRefresh();
                    getView().onMessage(error.getMsg());
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                if (firstSync || docAgainSync) {
                    getView().onRefresh();
                    getView().onItemRemoved(response);
                }
            }

            @Override
            protected void onStart(Disposable d) {
                if (firstSync || docAgainSync) {
                    getView().onClear();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void handleSuccess(ApiResponse response) {
                JSONObject data = JsonUtils.toJSONObject(response.getData());
                // A null data object ends the handler without storing a new lastSyncTime, so the
                // next sync repeats the same range.
                if (data == null) {
                    return;
                }

                // The "f" key changes the whole flow. On a first sync it restarts the sync:
                // onRefresh closes the current progress before sync(true) calls onClear again. On
                // a later sync it posts a clear-data event carrying the "k" string and stops. In
                // both cases nothing is applied and lastSyncTime is not updated.
                if (firstSync) {
                    if (data.containsKey("f")) {
                        getView().onRefresh();
                        sync(true);
                        return;
                    }
                } else if (data.containsKey("f")) {
                    EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_CLEAR_DATA, JsonUtils.getString(data, "k")));
                    return;
                }

                // Each list section follows the same pattern. The array is converted, each item is
                // routed by getDelFlag to remove or upsert, and an event is posted only if the
                // list was non-empty, so an empty array changes nothing and notifies no one. The
                // employee, Dg, Vip and supplier events carry the list itself; the other list
                // sections post only the event type.
                if (data.containsKey("Employee")) {
                    List<Employee> employees = JsonUtils.toList(data.getJSONArray("Employee"), Employee.class);
                    for (Employee employee : employees) {
                        if (!employee.getDelFlag()) {
                            // Only the employee upsert is told whether this is a first sync.
                            EmployeeManager.getInstance().upsert(employee, firstSync);
                        } else {
                            EmployeeManager.getInstance().remove(employee);
                        }
                    }
                    if (employees.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_EMPLOYEE, employees));
                    }
                }

                if (data.containsKey("Dg")) {
                    List<Dg> dgs = JsonUtils.toList(data.getJSONArray("Dg"), Dg.class);
                    for (Dg dg : dgs) {
                        if (!dg.getDelFlag()) {
                            DgManager.getInstance().upsert(dg);
                        } else {
                            DgManager.getInstance().remove(dg);
                        }
                    }
                    if (dgs.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_DG, dgs));
                    }
                }

                // Units, types and packages are applied before products, so the findById lookups
                // in the product section see the rows from this same response.
                if (data.containsKey("ProductUnit")) {
                    List<ProductUnit> units = JsonUtils.toList(data.getJSONArray("ProductUnit"), ProductUnit.class);
                    for (ProductUnit unit : units) {
                        if (!unit.getDelFlag()) {
                            ProductUnitDao.create().upsert(unit);
                        } else {
                            ProductUnitDao.create().remove(unit);
                        }
                    }
                    if (units.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_PRODUCT_UNIT));
                    }
                }

                if (data.containsKey("ProductType")) {
                    List<ProductType> productTypes = JsonUtils.toList(data.getJSONArray("ProductType"), ProductType.class);
                    for (ProductType productType : productTypes) {
                        if (!productType.getDelFlag()) {
                            ProductTypeDao.create().upsert(productType);
                        } else {
                            ProductTypeDao.create().remove(productType);
                        }
                    }
                    if (productTypes.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_PRODUCT_TYPE));
                    }
                }

                if (data.containsKey("ProductPackage")) {
                    List<ProductPackage> productPackages = JsonUtils.toList(data.getJSONArray("ProductPackage"), ProductPackage.class);
                    for (ProductPackage productPackage : productPackages) {
                        if (!productPackage.getDelFlag()) {
                            ProductPackageDao.create().upsert(productPackage);
                        } else {
                            ProductPackageDao.create().remove(productPackage);
                        }
                    }
                    if (productPackages.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_PRODUCT_PACKAGE));
                    }
                }

                if (data.containsKey("Product")) {
                    List<Product> products = JsonUtils.toList(data.getJSONArray("Product"), Product.class);
                    for (Product product : products) {
                        if (!product.getDelFlag()) {
                            // A negative last supply price is replaced by null. A missing price
                            // counts as 0 and is left as it is. For example, -1.5 becomes null,
                            // while null and 2.0 stay unchanged.
                            if (NullSafe.doubleOrDefault(product.getLastSupplyPrice(), 0d) < 0d) {
                                product.setLastSupplyPrice(null);
                            }
                            // Each to-one link is set only when its id is non-empty, and its
                            // target is whatever findById returns for that id.
                            if (!TextUtils.isEmpty(product.getProductPackageId())) {
                                product.productPackageToOne.setTarget(ProductPackageDao.create().findById(product.getProductPackageId()));
                            }
                            if (!TextUtils.isEmpty(product.getProductTypeId())) {
                                product.productTypeToOne.setTarget(ProductTypeDao.create().findById(product.getProductTypeId()));
                            }
                            if (!TextUtils.isEmpty(product.getProductUnitId())) {
                                product.productUnitToOne.setTarget(ProductUnitDao.create().findById(product.getProductUnitId()));
                            }
                            ProductDao.create().upsertKeepingInnerId(product);
                        } else {
                            ProductDao.create().remove(product);
                        }
                    }
                    if (products.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_PRODUCT));
                    }
                }

                // Vips are stored before notice orders, so vipToOne in the notice order section
                // can resolve vips from this same response.
                if (data.containsKey("Vip")) {
                    List<Vip> vips = JsonUtils.toList(data.getJSONArray("Vip"), Vip.class);
                    for (Vip vip : vips) {
                        if (!vip.getDelFlag()) {
                            VipManager.getInstance().upsert(vip);
                        } else {
                            VipManager.getInstance().remove(vip);
                        }
                    }
                    if (vips.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_VIP, vips));
                    }
                }

                if (data.containsKey("Supplier")) {
                    List<Supplier> suppliers = JsonUtils.toList(data.getJSONArray("Supplier"), Supplier.class);
                    for (Supplier supplier : suppliers) {
                        if (!supplier.getDelFlag()) {
                            SupplierCache.getInstance().upsert(supplier);
                        } else {
                            SupplierCache.getInstance().remove(supplier);
                        }
                    }
                    if (suppliers.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_SUPPLIER, suppliers));
                    }
                }

                if (data.containsKey("SzType")) {
                    List<SzType> types = JsonUtils.toList(data.getJSONArray("SzType"), SzType.class);
                    for (SzType type : types) {
                        if (!type.getDelFlag()) {
                            SzTypeCodeManager.getInstance().upsert(type);
                        } else {
                            SzTypeCodeManager.getInstance().remove(type);
                        }
                    }
                    if (types.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_SZ_TYPE));
                    }
                }

                if (data.containsKey("BasketType")) {
                    List<BasketType> types = JsonUtils.toList(data.getJSONArray("BasketType"), BasketType.class);
                    for (BasketType type : types) {
                        if (!type.getDelFlag()) {
                            BasketTypeRepository.getInstance().save(type);
                        } else {
                            BasketTypeRepository.getInstance().delete(type);
                        }
                    }
                    if (types.size() != 0) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_BASKET_TYPE));
                    }
                }

                if (data.containsKey("TenantInfo")) {
                    TenantInfo tenantInfo = JsonUtils.toBean(data.getJSONObject("TenantInfo"), TenantInfo.class);
                    TenantInfoDao.create().save(tenantInfo);
                    EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_TENANT_INFO));

                    // Only the first sync copies the tenant username into preferences under
                    // "userName" and caches the QR codes with the presenter's context.
                    if (firstSync) {
                        ConfigPrefs.putValue("userName", tenantInfo.getUsername());
                        QrCodeCache.cacheQrCodes(presenter.getContext());
                    }
                }

                // Tenant config arrives as a key-to-value object, not an array. Each entry is
                // saved as its own TenantConfig, and the event carrying the saved list is posted
                // only for a non-empty object. There is no delete flag, so this code never removes
                // a stored key.
                if (data.containsKey("TenantConfig")) {
                    List<TenantConfig> configs = new ArrayList<>();
                    Map<String, String> source = JsonUtils.toStringMap(data.getJSONObject("TenantConfig"));
                    for (Map.Entry<String, String> entry : source.entrySet()) {
                        TenantConfig config = new TenantConfig();
                        config.setKey(entry.getKey());
                        config.setVal(entry.getValue());
                        TenantConfigDao.create().save(config);
                        configs.add(config);
                    }
                    if (!source.isEmpty()) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_TENANT_CONFIG, configs));
                    }
                }

                // System parameters are saved one SystemParam per entry in the same way, but no
                // event is posted for them.
                if (data.containsKey("SystemParam")) {
                    JSONObject jo = data.getJSONObject("SystemParam");
                    Map<String, String> map = JsonUtils.toStringMap(jo);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        SystemParam param = new SystemParam();
                        param.setKey(entry.getKey());
                        param.setValue(entry.getValue());
                        SystemParamDao.create().save(param);
                    }
                }

                if (data.containsKey("NoticeOrder")) {
                    List<NoticeOrder> orders = JsonUtils.toList(data.getJSONArray("NoticeOrder"), NoticeOrder.class);
                    // For each notice order, removeDetails is called with its id before the order
                    // is put again. Its vip link is then resolved and the incoming product list is
                    // added to noticeOrderDetailToMany before the final upsert. There is no delete
                    // branch: every received order is stored.
                    for (NoticeOrder order : orders) {
                        NoticeOrderStore.getInstance().removeDetails(order.getId());
                        NoticeOrderStore.getInstance().put(order);

                        if (!TextUtils.isEmpty(order.getVipId())) {
                            order.vipToOne.setTarget(VipManager.getInstance().findById(order.getVipId()));
                        }

                        if (order.getProductList() != null) {
                            order.noticeOrderDetailToMany.addAll(order.getProductList());
                        }
                        NoticeOrderStore.getInstance().upsert(order);
                    }
                    // A document resync suppresses this event; the final block announces
                    // completion with EVENT_DOC_AGAIN_SYNC_SUCCESS instead.
                    if (!orders.isEmpty() && !docAgainSync) {
                        EventBus.getDefault().post(new Result2(EventType.EVENT_SYNC_NOTICE_ORDER));
                    }
                }

                // The server's time, not the device clock, becomes the next starting point, and it
                // is written only after every section above has been applied.
                ConfigPrefs.putValue("lastSyncTime", response.getSysTime());
                // A first sync posts EVENT_FIRST_SYNC_DATA wrapped in Result2 and closes progress.
                // Other syncs post bare EventType values rather than Result2, so subscribers must
                // listen for EventType. A document resync also closes progress and posts its own
                // event before EVENT_LAST_SYNC_SUCCESS.
                if (firstSync) {
                    EventBus.getDefault().post(new Result2(EventType.EVENT_FIRST_SYNC_DATA));
                    getView().onRefresh();
                } else {
                    if (docAgainSync) {
                        getView().onRefresh();
                        EventBus.getDefault().post(EventType.EVENT_DOC_AGAIN_SYNC_SUCCESS);
                    }
                    EventBus.getDefault().post(EventType.EVENT_LAST_SYNC_SUCCESS);
                }
            }
        });
    }
}
