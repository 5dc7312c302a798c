/*
 * Process-wide reporter that forwards reports and log payloads to one shared ReportClient.
 * getInstance creates the client and the instance together on its first call; later calls return
 * that same instance and ignore the type argument. report converts ReportData into a request,
 * sends it and converts the reply.
 */
package report;

import android.content.Context;

import reportmodel.ReportData;
import reportmodel.ReportResult;
import reportmodel.ReportUtils;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import reportclient.ClientFactory;
import reportclient.ReportClient;

public class ReportImpl implements DataReporter {
    public static ReportClient client;
    public static DataReporter instance = null;

    public static DataReporter getInstance( Context context, String type) {
        // A null context yields null even when an instance already exists.
        if (context == null) return null;
        if (instance == null) {
            client = ClientFactory.create(context, type);
            instance = new ReportImpl();
        }
        return instance;
    }

    @Override
    public ReportResult report(ReportData reportData) throws InterruptedException {
        DataReportRequest request = ReportUtils.toRequest(reportData);
        return ReportUtils.toResult(client.send(request));
    }
    @Override
    public boolean logCollect(String jsonContent) throws JSONException {
        return client.logCollect(jsonContent);
    }
}
