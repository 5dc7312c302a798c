/*
 * Keeps one MQTT connection per process that receives data-sync messages for the current tenant
 * and passes each payload to DataSyncHandler.handleSyncData. init builds the client and a
 * single-thread executor, connects with automatic reconnect, and subscribes to the topic on the
 * first connect, on a reconnect, and when the client is already connected. The client, executor
 * and topic are shared fields that the Paho callbacks read. release detaches the client and
 * executor, disconnects and closes the client, and the volatile releasing flag makes init and a
 * second release return early until that shutdown has finished.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import app.dao.SystemParamDao;
import app.dao.TenantInfoDao;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.SettingKey;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 数据实时同步工具类.
 */
public class DataSyncManager {

    /**
     * Null before the first init and after release; init only builds a new client while this is
     * null.
     */
    private MqttAndroidClient client; // mqtt client
    /**
     * Message handling runs here instead of on the callback thread, and with a single thread the
     * payloads are handled one at a time in arrival order.
     */
    private ExecutorService executor; // 线程池
    /**
     * Holds either the "openId" config value or the tenant's openId; subscribeTopic does nothing
     * while it is empty.
     */
    private String topic;
    private static DataSyncManager instance;

    // 释放过程中为 true，此时跳过 init() 和重复的 release()
    private volatile boolean releasing = false;

    private DataSyncManager() {
    }

    /**
     * 释放某一个具体的 client
     */
    private void closeClient(MqttAndroidClient c) {
        // The two steps sit in separate try blocks, so a failure in unregisterResources still lets
        // close run. An IllegalArgumentException from either step is logged as a warning, any
        // other exception as an error, and nothing is rethrown.
        try {
            c.unregisterResources();
        } catch (IllegalArgumentException e) {
            Logger.w("MQTT unregisterResources ignore exception", e);
        } catch (Exception e) {
            Logger.e("MQTT unregisterResources error", e);
        }
        try {
            c.close();
        } catch (IllegalArgumentException e) {
            Logger.w("MQTT close ignore Invalid ClientHandle", e);
        } catch (Exception e) {
            Logger.e("MQTT close error", e);
        }
    }

    public static DataSyncManager getInstance() {
        if (instance == null) {
            synchronized (DataSyncManager.class) {
                if (instance == null) {
                    instance = new DataSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * shutdown lets tasks that messageArrived has already queued finish but accepts no new ones; a
     * null or already shut-down executor is left alone.
     */
    private void shutdownExecutor(ExecutorService exec) {
        if (exec == null || exec.isShutdown()) {
            return;
        }
        exec.shutdown();
    }

    /**
     * QoS 1 means the broker delivers each message at least once, so the same payload can reach
     * handleSyncData twice. A subscribe failure is only logged.
     */
    private void subscribeTopic() {
        try {
            if (client != null && !TextUtils.isEmpty(topic)) {
                client.subscribe(topic, 1);
            }
        } catch (MqttException e) {
            Logger.e("MQTT subscribe error", e);
        }
    }

    public void init(Context applicationContext) {
        // Stops a new client from being built while release is still waiting on the asynchronous
        // disconnect of the old one; the caller gets no signal that init was skipped.
        if (releasing) {
            Logger.w("MQTTUtil is releasing, skip init");
            return;
        }
        // Without a tenant record that has an openId, nothing connects and no field changes.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        if (tenantInfo == null || TextUtils.isEmpty(tenantInfo.getOpenId())) {
            return;
        }
        // The configured "openId" takes precedence, and the tenant's openId is used only when that
        // value is empty. The topic is refreshed on every init, even when the client already
        // exists.
        topic = ConfigPrefs.getString3("openId");
        if (TextUtils.isEmpty(topic)) {
            topic = tenantInfo.getOpenId();
        }

        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        if (client == null) {

            // The broker URL comes from the MQTT_URL system parameter, with a built-in tcp URL as
            // the default when the parameter is not set.
            String serverURI = SystemParamDao.create().getValueOrDefault(SettingKey.MQTT_URL.code(), "tcp://203.0.113.10:1883");
            String deviceId = "CZB_A_T" + tenantInfo.getTenantId() + "_D" + ConfigPrefs.getString3("deviceCode") + "_V267_" + DeviceUtils.getDeviceId();
            // Appending the time since boot gives each client that init builds its own client id.
            // Under MQTT, a new connection with an id already in use makes the broker drop the
            // older connection.
            String clientId = deviceId + "_" + SystemClock.elapsedRealtime();

            Logger.i("MQTT - clientId = " + clientId + " serverURI = " + serverURI + "  topic = " + topic);
            client = new MqttAndroidClient(applicationContext.getApplicationContext(), serverURI, clientId);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    Logger.e("MQTT 是否重连 = " + reconnect);
                    // reconnect is true only when automatic reconnect has restored the link; the
                    // first connection subscribes from the connect listener instead. With a clean
                    // session the broker keeps no subscription across the drop, so the topic has
                    // to be subscribed again here.
                    if (reconnect) {
                        subscribeTopic();
                        // 发送定时同步事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Result2(EventType.EVENT_TIMER_SYNC));
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Logger.e("MQTT断开连接", cause);
                }

                @Override
                public void messageArrived(final String topic, final MqttMessage message) {
                    // The executor field is read as each message arrives. Once release sets it to
                    // null, or after it is shut down, incoming messages are dropped without being
                    // handled.
                    if (executor != null && !executor.isShutdown()) {
                        executor.execute(() -> {
                            String data = new String(message.getPayload());
                            Logger.i("################## Data Arrived ##################\nContent：" + data + "\n################ Data Arrived End ################\n");
                            DataSyncHandler.handleSyncData(data);
                        });
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                }
            });
        }

        try {
            // When init runs again on a client that is still connected, the connect step is
            // skipped and only the topic, which may have changed, is subscribed.
            if (!client.isConnected()) {
                MqttConnectOptions connOpt = new MqttConnectOptions();
                //设置自动重连
                connOpt.setAutomaticReconnect(true);
                // With a clean session the broker keeps no subscriptions or queued messages for
                // this client id between connections.
                connOpt.setCleanSession(true);
                //如果能获取到用户名密码的话
                if (!TextUtils.isEmpty(SystemParamDao.create().getValue(SettingKey.MQTT_USERNAME.code()))) {
                    // Credentials are set only when MQTT_USERNAME is non-empty, and the password
                    // is then read from MQTT_PASSWORD.
                    connOpt.setUserName(SystemParamDao.create().getValue(SettingKey.MQTT_USERNAME.code()));
                    connOpt.setPassword(SystemParamDao.create().getValue(SettingKey.MQTT_PASSWORD.code()).toCharArray());
                }
                // connect returns at once and subscription waits for onSuccess. On failure the
                // client stays in the field, so a later init reuses it and tries to connect again.
                client.connect(connOpt, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        Logger.i("MQTT连接成功 ");
                        subscribeTopic();
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        Logger.e("MQTT连接失败 ", throwable);
                    }
                });
            } else {
                subscribeTopic();
            }
        } catch (MqttException e) {
            Logger.e("MQTT init exception", e);
        }
    }

    public void release() {
        if (releasing) {
            Logger.w("MQTTUtil already releasing, skip");
            return;
        }
        // The fields are copied to locals and nulled before the disconnect, so the callbacks below
        // work on the old objects while a later init can create new ones.
        MqttAndroidClient c = client;
        ExecutorService exec = executor;
        client = null;
        executor = null;
        releasing = true;

        // With no client there is nothing to disconnect, so only the executor is shut down and the
        // flag is cleared at once.
        if (c == null) {
            shutdownExecutor(exec);
            releasing = false;
            return;
        }

        try {
            if (c.isConnected()) {
                // disconnect is asynchronous. Success and failure both close the client, shut the
                // executor and clear releasing, so the flag is not left set on either path.
                c.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        closeClient(c);
                        shutdownExecutor(exec);
                        releasing = false;
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.e("MQTT disconnect fail", exception);
                        closeClient(c);
                        shutdownExecutor(exec);
                        releasing = false;
                    }
                });
            } else {
                closeClient(c);
                shutdownExecutor(exec);
                releasing = false;
            }
        } catch (Exception e) {
            // If disconnect throws synchronously, the same cleanup runs so that releasing does not
            // stay true.
            Logger.e("MQTT releaseRes exception", e);
            closeClient(c);
            shutdownExecutor(exec);
            releasing = false;
        }
    }
}
