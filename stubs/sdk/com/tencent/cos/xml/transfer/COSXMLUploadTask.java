// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// an upload that asks the credential provider for credentials, copies the local file into the
// service's folder on a background thread and reports success with a file:// URL.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setTransferStateListener(TransferStateListener stateListener) {
        this.stateListener = stateListener;
    }

    void start() {
        // Runs after the caller has set its listeners, as the real SDK's queued task does.
        new Thread(this::run, "cos-upload").start();
    }

    private void run() {
        try {
            Thread.sleep(50);
            state(TransferState.IN_PROGRESS);
            // The credentials are fetched but never used in this stub, unlike the real SDK, which
            // signs its requests with them; a provider that throws still ends in the failure
            // branch below.
            if (service.getCredentialProvider() != null) service.getCredentialProvider().getCredentials();
            File src = new File(srcPath);
            File dest = service.objectFile(request.bucket, request.cosPath);
            File parent = dest.getParentFile();
            if (parent != null) parent.mkdirs();
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    CosXmlProgressListener p = progressListener;
                    if (p != null) p.onProgress(done, total);
                }
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = "file://" + dest.getAbsolutePath();
            state(TransferState.COMPLETED);
            CosXmlResultListener r = resultListener;
            if (r != null) r.onSuccess(request, result);
        } catch (Exception e) {
            state(TransferState.FAILED);
            CosXmlResultListener r = resultListener;
            // Every failure here, a missing source file included, comes as a client exception with
            // a null service exception; the real SDK passes a service exception for errors the
            // server returns.
            if (r != null) r.onFail(request, new CosXmlClientException(e), null);
        }
    }

    private void state(TransferState state) {
        TransferStateListener s = stateListener;
        if (s != null) s.onStateChanged(state);
    }
}
