/*
 * Builds the binary ObjectBox schema for the app's local entities and pairs it with their
 * EntityInfo singletons in one BoxStoreBuilder. createModel calls buildModelBytes, which sets the
 * model-wide last entity, index and relation ids, then runs one define method per entity on a
 * single shared ModelBuilder and serializes it with build(). Each define method opens an entity,
 * gives it an id/uid pair and a last property id, adds properties, and closes it with entityDone.
 * Each property gets a type code, an id/uid pair, optional flags and an optional index id/uid. The
 * define calls and the registrations in createModel list the same 21 entities in the same order,
 * so adding or removing an entity means editing both lists.
 */
package app.objectbox.schema;

import com.albefen.lcyg.czb.basket.bean.BasketTypeEntity;
import com.albefen.lcyg.czb.basket.bean.BasketTypeInDBEntity;
import com.albefen.lcyg.czb.common.bean.SystemParamInfo;
import com.albefen.lcyg.czb.common.bean.TenantConfigInfo;
import com.albefen.lcyg.czb.common.bean.TenantInfoEntityInfo;
import com.albefen.lcyg.czb.dg.bean.DgEntityInfo;
import com.albefen.lcyg.czb.employee.bean.EmployeeEntityInfo;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetailEntityInfo;
import com.albefen.lcyg.czb.order.bean.NoticeOrderEntityInfo;
import com.albefen.lcyg.czb.product.bean.ProductPackageInfo;
import com.albefen.lcyg.czb.product.bean.ProductInfo;
import com.albefen.lcyg.czb.product.bean.ProductTypeInfo;
import com.albefen.lcyg.czb.product.bean.ProductUnitInfo;
import com.albefen.lcyg.czb.sale.bean.SaleBasketItemInDBMeta;
import com.albefen.lcyg.czb.sale.bean.SaleShipInDBEntityInfo;
import com.albefen.lcyg.czb.sale.bean.SaleSzItemInDBInfo;
import com.albefen.lcyg.czb.shift.bean.ShiftEntityInfo;
import com.albefen.lcyg.czb.supplier.bean.SupplierEntityInfo;
import com.albefen.lcyg.czb.supply.bean.SupplyBasketItemEntityInfo;
import com.albefen.lcyg.czb.sz.bean.SzTypeEntityInfo;
import com.albefen.lcyg.czb.vip.bean.VipEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no fields, so each call to createModel builds a fresh model byte
 * array and a new builder.
 */
public class ObjectBoxModel {

    /**
     * BasketType shows the layout most entities here share: a type-6 innerId as the store's
     * numeric key, plus a string id kept as a separately indexed business key. Every entity,
     * property and index is named by a pair: the small id is its slot and the long uid is what the
     * store matches against an existing database file. So a field may be renamed or moved in this
     * list as long as its pair stays the same, but its pair must never be reused for another
     * field.
     */
    private static void defineBasketType(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("BasketType");
        // The last property id here is 9 while the highest declared property id is 8, so the pair
        // need not name a declared property; a new BasketType property has to take an id above 9.
        $entity.id(26, 5229599551566042717L).lastPropertyId(9, 4266392522225651268L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 3536927026526492974L).flags(1);
        // Every primary string id in this file (id, or tenantId in TenantInfo) carries 2080 plus
        // an index id, except in NoticeOrder and NoticeOrderDetail. Index id/uid pairs come from
        // one sequence shared by the whole model, here 165, not from a per-entity count.
        $entity.property("id", 9).id(2, 4993082903492545521L).flags(2080).indexId(165, 7999639339428963385L);

        $entity.property("basketTypeName", 9).id(3, 2962279254045108657L);
        $entity.property("basketTypeCode", 9).id(4, 8172111683939991933L);
        $entity.property("pinyin", 9).id(5, 2067084273212736269L);
        $entity.property("basketTypeModel", 9).id(6, 1609901371122894534L);
        // Numeric and boolean fields in every entity here carry flags 2, or 10 when they also get
        // an index, while string and date fields carry no flags unless indexed; a new field should
        // copy the flag value its type has elsewhere in this file.
        $entity.property("px", 5).id(7, 7301004078655349423L).flags(2);
        // enableFlag is indexed the same way, with flags 10 and its own index id, in BasketType,
        // Dg, Employee, Product, Supplier, SzType and Vip, so filtering any of them on this flag
        // has an index to use.
        $entity.property("enableFlag", 1).id(8, 9085102451423085482L).flags(10).indexId(166, 1191538040684819317L);

        $entity.entityDone();
    }

    /**
     * BasketTypeInDB holds just the two keys and a type-8 price; its last property id 3 names the
     * same pair as basketUnitPrice, the highest property it declares.
     */
    private static void defineBasketTypeInDB(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("BasketTypeInDB");
        $entity.id(31, 7045501466700282773L).lastPropertyId(3, 7664730058390117563L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 3872817181358481727L).flags(1);
        $entity.property("id", 9).id(2, 3781135634390298827L).flags(2080).indexId(172, 181092644812493454L);

        // The uid here is repeated in lastPropertyId above; changing one without the other leaves
        // the two out of step.
        $entity.property("basketUnitPrice", 8).id(3, 7664730058390117563L).flags(2);

        $entity.entityDone();
    }

    /**
     * Dg carries the same code, name, phone, permission and pinyin fields as Employee, but its ids
     * run 1 to 9 in declaration order and it adds a type-10 createdTime, the code every time field
     * in this file uses.
     */
    private static void defineDg(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Dg");
        $entity.id(28, 1089331921481977448L).lastPropertyId(9, 8329369880729632430L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 1284723310868912363L).flags(1);
        $entity.property("id", 9).id(2, 8535654334399390168L).flags(2080).indexId(168, 3585357015997563622L);

        $entity.property("dgCode", 9).id(3, 5544494813445876304L);
        $entity.property("dgName", 9).id(4, 1506786771201282615L);
        $entity.property("mobilePhone", 9).id(5, 6711625802272292535L);
        $entity.property("permission", 9).id(6, 62731246528053005L);
        $entity.property("pinyin", 9).id(7, 4731404512474152390L);
        $entity.property("enableFlag", 1).id(8, 8301552137715517402L).flags(10).indexId(169, 8623674189506105567L);

        $entity.property("createdTime", 10).id(9, 8329369880729632430L);

        $entity.entityDone();
    }

    /**
     * Employee's property ids are neither contiguous nor in declaration order: innerId and id take
     * 25 and 26, employeeCode keeps 3 and pinyin takes 27, the last property id. Ids 7 to 10 and
     * 12 to 23 do not appear, and only each name's own pair matters, so the list may be reordered
     * but not renumbered.
     */
    private static void defineEmployee(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Employee");
        $entity.id(2, 4735472782432959828L).lastPropertyId(27, 5466553409871186947L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(25, 3649143991685487084L).flags(1);
        $entity.property("id", 9).id(26, 1025114936732619525L).flags(2080).indexId(149, 6795268858899247004L);

        $entity.property("employeeCode", 9).id(3, 5828493143367054328L);
        $entity.property("employeeName", 9).id(4, 3216626140508046719L);
        $entity.property("password", 9).id(5, 29348065201760503L);
        $entity.property("mobilePhone", 9).id(6, 3203255836187030412L);
        $entity.property("permission", 9).id(11, 7122393109762773882L);
        $entity.property("pinyin", 9).id(27, 5466553409871186947L);
        $entity.property("enableFlag", 1).id(24, 179368840521155255L).flags(10).indexId(127, 661270595244203688L);

        $entity.entityDone();
    }

    /**
     * NoticeOrder reaches a Vip in two ways: vipId keeps the Vip's string id under its own index,
     * and vipToOneId keeps a relation to the Vip entity. The schema itself does not tie the two
     * values together.
     */
    private static void defineNoticeOrder(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("NoticeOrder");
        $entity.id(20, 5010050445682622661L).lastPropertyId(27, 4951759103972934613L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(22, 9029017945379913100L).flags(1);
        // This primary id, and NoticeOrderDetail's, carries 2048 rather than the 2080 every other
        // primary string id has, which is the same value the non-primary indexed strings such as
        // orderCode use.
        $entity.property("id", 9).id(23, 8924826085962626039L).flags(2048).indexId(151, 2036141186700396992L);

        $entity.property("vipId", 9).id(24, 2198267989370529538L).flags(2048).indexId(150, 5233242213494706923L);
        $entity.property("orderCode", 9).id(3, 492870761091788072L).flags(2048).indexId(99, 602514676508117283L);
        // state is the only type-5 field in the model with an index; it takes flags 10 like the
        // indexed booleans.
        $entity.property("state", 5).id(18, 7216691915154508768L).flags(10).indexId(143, 1480206559046729974L);

        $entity.property("device", 9).id(14, 5549876335237176665L);
        $entity.property("nickName", 9).id(12, 7445076390071956580L);
        $entity.property("aliasName", 9).id(13, 1520796003860872026L);
        $entity.property("createdTime", 10).id(9, 4899483309751896821L);
        $entity.property("description", 9).id(8, 5624997838470598268L);
        $entity.property("address", 9).id(21, 342503878860633832L);

        $entity.property("deliveryMode", 9).id(26, 129819481156458711L);
        $entity.property("deliveryModeText", 9).id(27, 4951759103972934613L);
        $entity.property("vipMobilePhone", 9).id(25, 7599317144690762535L);
        // Relation properties use the four-argument form: the field name, the name of the target
        // entity, the name of the to-one field the value backs, and type 11. Each one carries
        // flags 1544 and an index of its own. The target name must match, letter for letter, the
        // name an entity is declared under in this class, here "Vip" from defineVip.
        $entity.property("vipToOneId", "Vip", "vipToOne", 11).id(17, 4157419208242615351L).flags(1544).indexId(142, 8419037537940836517L);

        $entity.entityDone();
    }

    /**
     * NoticeOrderDetail links each line to its order twice: through orderId, an indexed string,
     * and through noticeOrderToOneId, a relation to NoticeOrder. Product data is held as copied
     * values plus a productId string that has neither index nor relation, so a detail row keeps
     * its values when no Product row can be reached.
     */
    private static void defineNoticeOrderDetail(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("NoticeOrderDetail");
        $entity.id(21, 5525685991822835618L).lastPropertyId(34, 5098491458052859663L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(25, 1761943219062216566L).flags(1);
        $entity.property("id", 9).id(26, 304802186575263359L).flags(2048).indexId(152, 1422757827225750955L);

        $entity.property("orderId", 9).id(27, 1272989185525140626L).flags(2048).indexId(153, 5494619253374434385L);
        $entity.property("px", 5).id(17, 8904104024857488714L).flags(2);
        $entity.property("productName", 9).id(23, 4042987414657304761L);
        $entity.property("productSaleMode", 5).id(24, 5313541444536009098L).flags(2);
        $entity.property("productCount", 8).id(32, 3532763507997704058L).flags(2);
        $entity.property("productWeight", 8).id(28, 5296945259514475613L).flags(2);

        $entity.property("productPrice", 8).id(22, 140442003569209866L).flags(2);
        $entity.property("productMoney", 8).id(29, 3578336160876116852L).flags(2);
        $entity.property("productId", 9).id(30, 7093482439976607567L);
        $entity.property("productUnitName", 9).id(33, 4526136746689896486L);
        $entity.property("productSpec", 9).id(34, 5098491458052859663L);
        $entity.property("noticeOrderToOneId", "NoticeOrder", "noticeOrderToOne", 11).id(14, 8618434519574486226L).flags(1544).indexId(111, 5825097088699779562L);

        $entity.entityDone();
    }

    /**
     * Product is the widest entity, with last property id 128. It keeps three indexed string keys,
     * productPackageId, productTypeId and productUnitId, each beside a to-one relation to
     * ProductPackage, ProductType or ProductUnit. Its innerId and id hold 95 and 96 while
     * older-numbered fields keep small ids such as 3 and 4.
     */
    private static void defineProduct(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Product");
        $entity.id(3, 8801594631857124767L).lastPropertyId(128, 3995373291497650197L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(95, 2133889795829281712L).flags(1);
        $entity.property("id", 9).id(96, 2091719716564581760L).flags(2080).indexId(154, 3402593048876073441L);

        $entity.property("productCode", 9).id(3, 2723341500755950438L);
        $entity.property("productName", 9).id(4, 2256746753105109159L);
        $entity.property("productPackageId", 9).id(97, 4220011510594399722L).flags(2048).indexId(155, 774191754184653262L);
        $entity.property("productTypeId", 9).id(98, 7411278937963062051L).flags(2048).indexId(156, 8960796025912621004L);
        $entity.property("productUnitId", 9).id(126, 1888813606322689739L).flags(2048).indexId(176, 852134909345918411L);
        $entity.property("pinYin", 9).id(6, 2167853424002816739L);
        $entity.property("produceAddress", 9).id(7, 9015356797629360800L);
        $entity.property("firstAddress", 9).id(8, 6156021332869595865L);
        $entity.property("secondAddress", 9).id(9, 6821867429883018747L);
        $entity.property("packagePrice", 8).id(75, 4564330161870140794L).flags(2);
        $entity.property("packageWeight", 8).id(110, 4297499507426777608L).flags(2);
        $entity.property("weightPrice", 8).id(76, 2941280397346630245L).flags(2);
        $entity.property("saleMode", 5).id(65, 5761988235490906056L).flags(2);
        $entity.property("productSpec", 9).id(41, 4041831354765979612L);
        $entity.property("shelfLife", 9).id(64, 869906335151235322L);
        $entity.property("maxInventoryCount", 5).id(77, 8953655893944433233L).flags(2);
        $entity.property("minInventoryCount", 5).id(78, 1006737719258218139L).flags(2);
        $entity.property("imageUrl", 9).id(18, 5333590882893108835L);
        $entity.property("supplyMode", 5).id(85, 1327167571552929045L).flags(2);
        $entity.property("enableUnpack", 1).id(91, 4305782152341149413L).flags(2);
        $entity.property("unpackMode", 5).id(92, 1371228260705332810L).flags(2);
        $entity.property("unpackSpec", 8).id(93, 3365560513839802794L).flags(2);
        $entity.property("unpackInventory", 8).id(94, 747792910977789910L).flags(2);
        $entity.property("didUnpack", 1).id(99, 1700239827180668923L).flags(2);
        $entity.property("customUnpackPrice", 8).id(109, 6360732279033645048L).flags(2);
        $entity.property("enableBasket", 1).id(100, 1609422094355794327L).flags(2);
        // basketTypeId and supplyBasketTypeId are plain strings with no index and no relation,
        // unlike SaleBasketItemInDB and SupplyBasketItemInDB, which pair basketTypeId with a
        // to-one to BasketType.
        $entity.property("basketTypeId", 9).id(114, 8860288879288132863L);
        $entity.property("unitBasketPrice", 8).id(101, 3919663435492836887L).flags(2);
        $entity.property("enablePeel", 1).id(103, 6829887340121580532L).flags(2);
        $entity.property("unitPeelWeight", 8).id(104, 5066092522599936728L).flags(2);
        $entity.property("enablePeel2", 1).id(112, 8265636192445510415L).flags(2);
        $entity.property("enableExtra", 1).id(106, 1466819162505974888L).flags(2);
        $entity.property("extraPrice", 8).id(107, 3936886531664610066L).flags(2);
        $entity.property("multiFlag", 1).id(111, 5984497875728231669L).flags(2);
        $entity.property("enableSupplyBasket", 1).id(115, 3617118403381605862L).flags(2);
        $entity.property("unitSupplyBasketPrice", 8).id(116, 6038001176498173085L).flags(2);
        $entity.property("supplyBasketTypeId", 9).id(117, 8741434769982109981L);
        $entity.property("enableFlag", 1).id(79, 5962728096441146297L).flags(10).indexId(130, 1966185244969926548L);

        $entity.property("px", 5).id(84, 7094000029018110852L).flags(2);
        $entity.property("costPrice", 8).id(80, 8306353337553726539L).flags(2);
        $entity.property("inventoryCount", 8).id(87, 3593534575719971715L).flags(2);
        $entity.property("inventoryWeight", 8).id(86, 4790114093810277398L).flags(2);
        $entity.property("lastSupplyPrice", 8).id(82, 8633295079045098205L).flags(2);
        $entity.property("remainCost", 8).id(83, 3750625733766286219L).flags(2);
        $entity.property("wmPackagePrice", 8).id(123, 1218693710183095809L).flags(2);
        $entity.property("wmWeightPrice", 8).id(124, 5620915063025499492L).flags(2);
        $entity.property("wmEnableFlag", 1).id(125, 4033101749378694041L).flags(2);
        // wmHideFlag holds id 128 with the same uid that lastPropertyId names above, so a new
        // Product property has to start at 129.
        $entity.property("wmHideFlag", 1).id(128, 3995373291497650197L).flags(2);
        $entity.property("productPackageToOneId", "ProductPackage", "productPackageToOne", 11).id(70, 3974060282963138291L).flags(1544).indexId(118, 2194296422430007387L);
        $entity.property("productTypeToOneId", "ProductType", "productTypeToOne", 11).id(71, 1083926636315609751L).flags(1544).indexId(119, 5298157929611255462L);
        // Index id 177 here is the highest in the model and equals lastIndexId in buildModelBytes
        // with the same uid, so the next index added to any entity takes 178 and that call must be
        // raised to match.
        $entity.property("productUnitToOneId", "ProductUnit", "productUnitToOne", 11).id(127, 6655192526735944079L).flags(1544).indexId(177, 5371564516326373919L);

        $entity.entityDone();
    }

    /**
     * ProductPackage keeps only its two keys and a name; the keys hold ids 17 and 18 above the
     * name's 4, and 18 doubles as its last property id.
     */
    private static void defineProductPackage(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("ProductPackage");
        $entity.id(4, 6901232895702892464L).lastPropertyId(18, 587812806985650482L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(17, 1135498598256841187L).flags(1);
        $entity.property("id", 9).id(18, 587812806985650482L).flags(2080).indexId(157, 6429389311856496281L);

        $entity.property("productPackageName", 9).id(4, 7824463712350526456L);

        $entity.entityDone();
    }

    /**
     * productCount and enableProductCount are type 5 here, while Product stores its counts as type
     * 8, so the two entities' count fields are read with different value types.
     */
    private static void defineProductType(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("ProductType");
        $entity.id(5, 5757751630590344183L).lastPropertyId(24, 3826949910876655809L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(19, 4517281543855048819L).flags(1);
        $entity.property("id", 9).id(20, 1414589235290484266L).flags(2080).indexId(158, 1098089210177369096L);

        $entity.property("productTypeName", 9).id(4, 9130907954039770220L);
        $entity.property("px", 5).id(17, 5776722488509509466L).flags(2);
        $entity.property("productCount", 5).id(23, 1702660851618675551L).flags(2);
        $entity.property("enableProductCount", 5).id(24, 3826949910876655809L).flags(2);

        $entity.entityDone();
    }

    /**
     * ProductUnit is entity 34, the highest entity id and the pair lastEntityId names in
     * buildModelBytes, so a new entity takes 35 and that call must move with it.
     */
    private static void defineProductUnit(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("ProductUnit");
        $entity.id(34, 718713827686518896L).lastPropertyId(3, 5254344363698056165L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 9029857093424466863L).flags(1);
        $entity.property("id", 9).id(2, 3646981329024777273L).flags(2080).indexId(175, 6392594494670599038L);

        $entity.property("productUnitName", 9).id(3, 5254344363698056165L);

        $entity.entityDone();
    }

    /**
     * SaleBasketItemInDB has no string id, so rows are found only by innerId or through the
     * BasketType relation. Its basketTypeId string sits beside basketTypeToOneId without an index.
     */
    private static void defineSaleBasketItemInDB(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SaleBasketItemInDB");
        $entity.id(29, 8072559779050660936L).lastPropertyId(4, 5219306733215059958L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 1083716414464256445L).flags(1);

        $entity.property("basketTypeId", 9).id(2, 2222695551103020390L);
        $entity.property("unitBasketPrice", 8).id(3, 3875567044545508190L).flags(2);
        $entity.property("basketTypeToOneId", "BasketType", "basketTypeToOne", 11).id(4, 5219306733215059958L).flags(1544).indexId(170, 595002807001893743L);

        $entity.entityDone();
    }

    /**
     * SaleShipInDB keeps vipId and shipperId as plain strings with no index and no relation, so
     * queries on either field have no index to use.
     */
    private static void defineSaleShipInDB(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SaleShipInDB");
        $entity.id(33, 8538148112462282140L).lastPropertyId(3, 8655577399488400061L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 1214111470502441526L).flags(1);

        $entity.property("vipId", 9).id(2, 5316014368725591906L);
        $entity.property("shipperId", 9).id(3, 8655577399488400061L);

        $entity.entityDone();
    }

    /**
     * SaleSzItemInDB carries two relations, to Vip and to SzType, beside unindexed vipId and
     * szTypeId strings. The Vip pair takes ids 5 and 6 while the SzType pair holds 2 and 4, and 6
     * is the last property id.
     */
    private static void defineSaleSzItemInDB(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SaleSzItemInDB");
        $entity.id(30, 3001236036513632267L).lastPropertyId(6, 1242401618584511158L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 5418089055907889145L).flags(1);

        $entity.property("vipId", 9).id(5, 883222959562998354L);
        $entity.property("szTypeId", 9).id(2, 3507265043783029205L);
        $entity.property("szTypeMoney", 8).id(3, 3139025222685725198L).flags(2);
        $entity.property("vipToOneId", "Vip", "vipToOne", 11).id(6, 1242401618584511158L).flags(1544).indexId(174, 4008786677890079121L);
        $entity.property("szTypeToOneId", "SzType", "szTypeToOne", 11).id(4, 2692569292748859678L).flags(1544).indexId(171, 7705743875352765963L);

        $entity.entityDone();
    }

    /**
     * Shift records a shift as a type-10 on-duty time, a type-10 off-duty time and a createdUser
     * string.
     */
    private static void defineShift(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Shift");
        $entity.id(12, 776133448503656709L).lastPropertyId(15, 6995534714137086974L);
        $entity.flags(1);
        // Shift's innerId carries 129, while every other entity's numeric key carries 1, so its
        // key is flagged differently from the rest of the model.
        $entity.property("innerId", 6).id(13, 3771836923489596141L).flags(129);
        $entity.property("id", 9).id(14, 8699803501989102897L).flags(2080).indexId(159, 7636104988293626974L);

        $entity.property("onDutyTime", 10).id(3, 8406795037724330314L);
        $entity.property("offDutyTime", 10).id(4, 4615669346410105724L);
        $entity.property("createdUser", 9).id(15, 6995534714137086974L);

        $entity.entityDone();
    }

    /**
     * Supplier shares Vip's contact fields and keeps a type-8 accountBalance and rebate with a
     * type-10 lastBalanceClearTime. Its property ids mix small numbers such as 3 with 28 to 36,
     * under a last id of 37 that no declared field uses.
     */
    private static void defineSupplier(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Supplier");
        $entity.id(14, 1260595398791729734L).lastPropertyId(37, 5250556164259148820L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(35, 7286181357595191659L).flags(1);
        $entity.property("id", 9).id(36, 5996832184584446244L).flags(2080).indexId(160, 3504970697705672557L);

        $entity.property("supplierCode", 9).id(3, 631517170096208809L);
        $entity.property("supplierName", 9).id(4, 8126364197519075237L);
        $entity.property("pinYin", 9).id(5, 2252155721889345879L);
        $entity.property("accountBalance", 8).id(31, 6400074257044693309L).flags(2);
        $entity.property("rebate", 8).id(32, 4683117450322709805L).flags(2);
        $entity.property("mobilePhone", 9).id(9, 6879660916111975997L);
        $entity.property("tag", 9).id(10, 8966518216170803779L);
        $entity.property("wechat", 9).id(11, 4497066217773706221L);
        $entity.property("qq", 9).id(12, 8204205008020911469L);
        $entity.property("address", 9).id(13, 3750672636085463633L);
        $entity.property("email", 9).id(14, 2247011786149400119L);
        $entity.property("telephone", 9).id(28, 8928126959151664406L);
        $entity.property("description", 9).id(17, 7217283095233877835L);
        $entity.property("px", 5).id(29, 4025687061336406961L).flags(2);

        $entity.property("enableFlag", 1).id(33, 4181198551474727828L).flags(10).indexId(133, 7516846569382269730L);
        $entity.property("lastBalanceClearTime", 10).id(34, 5434495024093958825L);

        $entity.entityDone();
    }

    /**
     * SupplyBasketItemInDB has the same shape as SaleBasketItemInDB, with ids 1 to 4 and its own
     * index 173 for the BasketType relation.
     */
    private static void defineSupplyBasketItemInDB(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SupplyBasketItemInDB");
        $entity.id(32, 5097113111645222879L).lastPropertyId(4, 9145470100371661648L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(1, 1004830283667913643L).flags(1);
        $entity.property("basketTypeId", 9).id(2, 661750062686518693L);

        $entity.property("unitBasketPrice", 8).id(3, 7528651979219746115L).flags(2);
        $entity.property("basketTypeToOneId", "BasketType", "basketTypeToOne", 11).id(4, 9145470100371661648L).flags(1544).indexId(173, 2205884493133677507L);

        $entity.entityDone();
    }

    /**
     * SystemParam is a key/value table: its type-6 numeric key is named id here rather than
     * innerId, and key is an indexed string with 2048, not the 2080 the primary string ids use.
     */
    private static void defineSystemParam(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SystemParam");
        $entity.id(22, 75801378031694917L).lastPropertyId(3, 3818979518895758545L);
        $entity.flags(1);
        $entity.property("id", 6).id(1, 918131695492505958L).flags(1);
        $entity.property("key", 9).id(2, 6677585258278079241L).flags(2048).indexId(112, 2550669880205851371L);

        $entity.property("value", 9).id(3, 3818979518895758545L);

        $entity.entityDone();
    }

    /**
     * SzType adds defaultFlag and defaultMoney after its indexed enableFlag; id 22 for
     * defaultMoney is also its last property id.
     */
    private static void defineSzType(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("SzType");
        $entity.id(18, 66031618033168857L).lastPropertyId(22, 9026919216310454780L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(19, 4184099941388084659L).flags(1);
        $entity.property("id", 9).id(20, 6338020440464798094L).flags(2080).indexId(161, 5567111470910490684L);

        $entity.property("szTypeCode", 9).id(3, 4504396674987372264L);
        $entity.property("szTypeName", 9).id(4, 7783310661701340691L);
        $entity.property("documentType", 9).id(5, 5425148803659887440L);
        $entity.property("enableFlag", 1).id(18, 2112294599898865552L).flags(10).indexId(137, 5993147222039945157L);

        $entity.property("defaultFlag", 1).id(21, 1076696337937508314L).flags(2);
        $entity.property("defaultMoney", 8).id(22, 9026919216310454780L).flags(2);

        $entity.entityDone();
    }

    /**
     * TenantConfig mirrors SystemParam, but its text field is named val, not value, so code
     * reading either table has to use that table's own field name.
     */
    private static void defineTenantConfig(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("TenantConfig");
        $entity.id(23, 1846741954054131282L).lastPropertyId(3, 7534260591163308850L);
        $entity.flags(1);
        $entity.property("id", 6).id(1, 7510259632446794080L).flags(1);
        $entity.property("key", 9).id(2, 4319405400048568952L).flags(2048).indexId(113, 9033993226331344982L);

        $entity.property("val", 9).id(3, 7534260591163308850L);

        $entity.entityDone();
    }

    /**
     * TenantInfo is keyed by tenantId, not id, with 2080 like the other primary string ids;
     * username and mobilePhone each get their own 2048 index.
     */
    private static void defineTenantInfo(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("TenantInfo");
        $entity.id(24, 1506924695261421590L).lastPropertyId(33, 2617604294868075063L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(25, 4415501295064991662L).flags(1);
        $entity.property("tenantId", 9).id(26, 8614600597623023141L).flags(2080).indexId(148, 1643726826080674750L);

        $entity.property("username", 9).id(3, 4779767423818348473L).flags(2048).indexId(115, 1095538167585569506L);
        $entity.property("mobilePhone", 9).id(4, 5631752216881951742L).flags(2048).indexId(120, 424529099278395514L);
        $entity.property("tenantName", 9).id(5, 8338924938167117334L);
        $entity.property("marketName", 9).id(29, 4869416515769998967L);
        $entity.property("telPhone", 9).id(6, 3207187429826005039L);
        $entity.property("printPhone", 9).id(31, 5845313847630250599L);
        $entity.property("msgPhone", 9).id(32, 5541392255726039654L);
        $entity.property("qq", 9).id(7, 4718646673956686251L);
        $entity.property("email", 9).id(8, 7953698408228993445L);
        $entity.property("firstAddress", 9).id(9, 8768654744896914208L);
        $entity.property("secondAddress", 9).id(10, 4407269293954979884L);
        $entity.property("thirdAddress", 9).id(11, 1997140063796819215L);
        $entity.property("fourthAddress", 9).id(12, 6002682884285204104L);
        $entity.property("address", 9).id(13, 6546525842791534436L);
        $entity.property("password", 9).id(14, 8025927395936905556L);
        $entity.property("personalAlipayCodeLinkUrl", 9).id(15, 4528112591831137664L);
        $entity.property("personalWechatCodeLinkUrl", 9).id(16, 6327084725891415395L);
        $entity.property("personalYlkCodeLinkUrl", 9).id(23, 904416884416912777L);
        $entity.property("avatarLinkUrl", 9).id(17, 9111414766018660348L);
        $entity.property("industry", 9).id(18, 437078869621148106L);
        $entity.property("industryName", 9).id(19, 6326037201410786739L);
        $entity.property("wxacodeUrl", 9).id(20, 7833429515892958415L);
        $entity.property("openId", 9).id(21, 7949468757201120779L);
        $entity.property("description", 9).id(22, 3261363989787362612L);

        $entity.property("wmLinkCode", 5).id(24, 5969977009468913813L).flags(2);
        $entity.property("createdTime", 10).id(27, 3793545228693978879L);
        $entity.property("expireDate", 10).id(28, 4540842099478542141L);
        $entity.property("marketExtraInfo", 9).id(30, 4373143640719004169L);
        $entity.property("tenantType", 5).id(33, 2617604294868075063L).flags(2);

        $entity.entityDone();
    }

    /**
     * Vip is named as a relation target by NoticeOrder and SaleSzItemInDB through the string
     * "Vip", so renaming this entity means changing those two property declarations as well.
     */
    private static void defineVip(ModelBuilder $builder) {
        ModelBuilder.EntityBuilder $entity = $builder.entity("Vip");
        $entity.id(19, 1047315237606670783L).lastPropertyId(47, 1030164329999656333L);
        $entity.flags(1);
        $entity.property("innerId", 6).id(43, 1559169764837895625L).flags(1);
        $entity.property("id", 9).id(44, 7521503864541968945L).flags(2080).indexId(162, 3193803463292109699L);

        $entity.property("px", 5).id(41, 7798784299415207417L).flags(2);
        $entity.property("vipCode", 9).id(3, 4121351628254675300L);
        $entity.property("vipName", 9).id(4, 7738347636827180123L);
        $entity.property("pinYin", 9).id(5, 3796440247481688476L);
        $entity.property("mobilePhone", 9).id(6, 2544488277891125045L);
        $entity.property("tag", 9).id(8, 8761457688100861852L);
        $entity.property("wechat", 9).id(9, 7660001283955083897L);
        $entity.property("qq", 9).id(10, 8445197731809584814L);
        $entity.property("address", 9).id(11, 1594032377791460604L);
        $entity.property("email", 9).id(12, 2233116292868087319L);
        $entity.property("telephone", 9).id(34, 2260128649251849569L);
        $entity.property("allowCredit", 1).id(36, 7467388944876863719L).flags(2);
        $entity.property("maxCredit", 8).id(37, 2398693460329069294L).flags(2);
        $entity.property("accountBalance", 8).id(38, 7011422987165975027L).flags(2);
        $entity.property("description", 9).id(21, 6105751842721197768L);
        $entity.property("firstCreditTime", 10).id(18, 6039909005777562165L);
        $entity.property("lastBalanceClearTime", 10).id(40, 5937037729679309613L);
        $entity.property("enableFlag", 1).id(39, 6144688063439033823L).flags(10).indexId(138, 4473242542689275724L);

        $entity.property("storeCount", 5).id(46, 4972767730633328024L).flags(2);
        $entity.property("enableMultiStore", 1).id(47, 1030164329999656333L).flags(2);

        $entity.entityDone();
    }

    /**
     * Wraps the serialized model in a new BoxStoreBuilder and registers each entity's __INSTANCE,
     * returning the builder without opening a store; opening it and setting further options are
     * left to the caller.
     */
    public static BoxStoreBuilder createModel() {
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(BasketTypeEntity.__INSTANCE);
        model.entity(BasketTypeInDBEntity.__INSTANCE);
        model.entity(DgEntityInfo.__INSTANCE);
        model.entity(EmployeeEntityInfo.__INSTANCE);
        model.entity(NoticeOrderEntityInfo.__INSTANCE);
        model.entity(NoticeOrderDetailEntityInfo.__INSTANCE);
        model.entity(ProductInfo.__INSTANCE);
        model.entity(ProductPackageInfo.__INSTANCE);
        model.entity(ProductTypeInfo.__INSTANCE);
        model.entity(ProductUnitInfo.__INSTANCE);
        model.entity(SaleBasketItemInDBMeta.__INSTANCE);
        model.entity(SaleShipInDBEntityInfo.__INSTANCE);
        model.entity(SaleSzItemInDBInfo.__INSTANCE);
        model.entity(ShiftEntityInfo.__INSTANCE);
        model.entity(SupplierEntityInfo.__INSTANCE);
        model.entity(SupplyBasketItemEntityInfo.__INSTANCE);
        model.entity(SystemParamInfo.__INSTANCE);
        model.entity(SzTypeEntityInfo.__INSTANCE);
        model.entity(TenantConfigInfo.__INSTANCE);
        model.entity(TenantInfoEntityInfo.__INSTANCE);
        model.entity(VipEntityInfo.__INSTANCE);
        return model;
    }

    /**
     * Sets the model-wide last ids, then defines each entity in turn on the one ModelBuilder. Each
     * define method finishes with entityDone before the next calls entity, so no entity is left
     * open when build() serializes the model.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder $builder = new ModelBuilder();
        // Highest entity, index and relation ids used by the model
        $builder.lastEntityId(34, 718713827686518896L);
        $builder.lastIndexId(177, 5371564516326373919L);
        // None of the define methods assigns a relation id; the to-one links are plain properties
        // with index ids, so this pair is not matched by any declaration in this class.
        $builder.lastRelationId(9, 4457107131265343269L);

        defineBasketType($builder);
        defineBasketTypeInDB($builder);
        defineDg($builder);
        defineEmployee($builder);
        defineNoticeOrder($builder);
        defineNoticeOrderDetail($builder);
        defineProduct($builder);
        defineProductPackage($builder);
        defineProductType($builder);
        defineProductUnit($builder);
        defineSaleBasketItemInDB($builder);
        defineSaleShipInDB($builder);
        defineSaleSzItemInDB($builder);
        defineShift($builder);
        defineSupplier($builder);
        defineSupplyBasketItemInDB($builder);
        defineSystemParam($builder);
        defineSzType($builder);
        defineTenantConfig($builder);
        defineTenantInfo($builder);
        defineVip($builder);

        // build() turns every entity closed with entityDone into the byte array that createModel
        // passes to the BoxStoreBuilder constructor.
        return $builder.build();
    }
}
