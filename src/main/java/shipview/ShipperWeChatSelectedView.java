package shipview;

/**
 * The shipper list shown when binding a WeChat user to a shipper.
 */
public interface ShipperWeChatSelectedView extends ShipperSelectView {
}
