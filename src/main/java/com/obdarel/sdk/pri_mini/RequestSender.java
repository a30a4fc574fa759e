/*
 * Sends SDK requests over a Transport from a Handler bound to a Looper, and passes each result to
 * the request's callback. Message 1 looks up the device ID and asks the server for one when the
 * lookup is empty. Message 2 runs the same check, then sends the request and resends it up to
 * maxRetries times. sendRequest wraps the encoded body with a shared header that carries the
 * session id and device ID, gzips it when that shrinks it, XORs it with the session key and sends
 * it. It then unwraps the reply according to its encode flags and returns the item that matches
 * the response command. The SessionHolder config is read and replaced under that holder's lock,
 * and the app context is read under the AppContextHolder class lock.
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestSender {
    /**
     * Produces a new RequestSender each time create is called; assigned once in the static
     * initializer.
     */
    public static final ObjectCreator<RequestSender> factory;
    public final AtomicBoolean started;
    public RequestHandler handler;

    /**
     * Keeps two counters and one header object, and every sendRequest call advances the counters
     * and reuses the header.
     */
    public static class RequestHandler extends Handler {
        public final Transport transport;
        public final RequestHeader requestContext;
        public final SessionHolder sessionHolder;
        /**
         * Counts extra sends after the first: with maxRetries 3, a request that keeps failing is
         * sent four times.
         */
        public final int maxRetries;
        public int requestId = 1;
        public int sequence = 1;
        /**
         * Used when a request has no retryCondition of its own: it retries while the result is not
         * a success.
         */
        public final RetryCondition retryPolicy = new RetryCondition() {
            @Override
            public boolean shouldRetry(ResponseResult responseResult) {
                return !responseResult.isSuccess();
            }
        };

        public RequestHandler(Looper looper, Transport transport, SessionHolder sessionHolder, int maxRetries) {
            super(looper);
            this.transport = transport;
            this.requestContext = new RequestHeader();
            // Only productId is fixed here; sessionId and guid are overwritten on each send.
            this.requestContext.productId = 90;
            this.sessionHolder = sessionHolder;
            this.maxRetries = maxRetries;
        }

        @Override
        public void handleMessage(Message msg) {
            ResponseResult sendResult;
            Context appContext;
            int what = msg.what;
            if (what == 1) {
                System.currentTimeMillis();
                synchronized (AppContextHolder.class) {
                    appContext = AppContextHolder.appContext;
                }
                String deviceId = DeviceIdManager.getDeviceId(appContext);
                // Calls refreshDeviceId only when the lookup returns an empty string, and discards
                // its result.
                if (TextUtils.isEmpty(deviceId)) {
                    refreshDeviceId(appContext);
                }
            } else if (what == 2) {
                SdkRequest request = (SdkRequest) msg.obj;
                SdkRequest.ResultCallback resultCallback = request.callback;
                synchronized (AppContextHolder.class) {
                    appContext = AppContextHolder.appContext;
                }
                String deviceId2 = DeviceIdManager.getDeviceId(appContext);
                // If a refresh was needed and returned a non-zero code, that result goes to the
                // callback and the request itself is never sent.
                if (TextUtils.isEmpty(deviceId2) && (sendResult = refreshDeviceId(appContext)).code != 0) {
                    resultCallback.onResult(sendResult);
                    return;
                }
                ResponseResult sendResult2 = sendRequest(appContext, request);
                RetryCondition condition = request.retryCondition;
                int retries = 0;
                if (condition == null) {
                    condition = this.retryPolicy;
                }
                // Each pass resends the same SdkRequest; a set rawBody is reused, and otherwise
                // body is encoded again.
                while (retries < this.maxRetries && condition.shouldRetry(sendResult2)) {
                    retries++;
                    sendResult2 = sendRequest(appContext, request);
                }
                resultCallback.onResult(sendResult2);
            }
        }

        /**
         * Sends the device-info request and decodes the reply into the request's DeviceIdResponse
         * template, then saves its guid. A failed send is returned as it is, and a reply that does
         * not decode to DeviceIdResponse gives -11.
         */
        public final ResponseResult refreshDeviceId(Context context) {
            System.currentTimeMillis();
            SdkRequest deviceRequest = DeviceIdManager.buildDeviceInfo(context);
            Context appContext;
            synchronized (AppContextHolder.class) {
                appContext = AppContextHolder.appContext;
            }
            // The request is built and the ID saved with the passed context, but the send uses the
            // holder's app context.
            ResponseResult sendResult = sendRequest(appContext, deviceRequest);
            if (!sendResult.isSuccess()) {
                return sendResult;
            }
            ProtoMessage respModel = CodecUtil.decode(sendResult.data, deviceRequest.responseTemplate, false);
            if (!(respModel instanceof DeviceIdResponse)) {
                return ResponseResult.ofCode(-11);
            }
            DeviceIdManager.saveDeviceId(context, ((DeviceIdResponse) respModel).guid);
            return sendResult;
        }

        /**
         * Returns either the data of the matching response item with code 0 or the code of the
         * step where it stopped: -13 when there is no body to send, -5 when there is no transport,
         * -6 when the send threw, the transport's own non-zero code, -7 for a malformed reply, -9
         * for status 2, -12 for any other non-zero status, and -14 for an item error.
         */
        public final ResponseResult sendRequest(Context context, SdkRequest sdkReq) {
            int serviceId = sdkReq.requestCommand;
            byte[] plainData = sdkReq.rawBody;
            if (plainData == null) {
                plainData = CodecUtil.encode(sdkReq.body);
            }
            // Post-increment from Integer.MAX_VALUE wraps the field to Integer.MIN_VALUE, so this
            // check resets it to 1. The item then takes the already advanced counter, so the first
            // call assigns 2.
            int reqId = this.requestId++;
            if (reqId >= Integer.MAX_VALUE) {
                this.requestId = 1;
            }
            RequestItem item = new RequestItem();
            item.sequence = this.requestId;
            item.command = serviceId;
            item.option = 0;
            item.reserved = 0;
            item.data = plainData;
            SessionHolder sessionHolder = this.sessionHolder;
            ServerConfig currentConfig;
            synchronized (sessionHolder) {
                // A missing config is rebuilt by resetConfig before use, and both the read and the
                // reset happen under the holder's lock.
                if (sessionHolder.config == null) {
                    sessionHolder.resetConfig();
                }
                currentConfig = sessionHolder.config;
            }
            String deviceId = DeviceIdManager.getDeviceId(context);
            RequestHeader metadata = this.requestContext;
            // Writes into the shared header object, so each send overwrites the values the
            // previous send carried.
            metadata.sessionId = currentConfig.sessionId;
            metadata.guid = deviceId;
            int seq = this.sequence++;
            if (seq >= Integer.MAX_VALUE) {
                this.sequence = 1;
            }
            RequestBody body = new RequestBody();
            ArrayList<RequestItem> list = new ArrayList<>();
            body.items = list;
            list.add(item);
            // Like the item, the body takes the counter after it has been advanced.
            body.sequence = this.sequence;
            body.header = this.requestContext;
            byte[] bodyBytes = CodecUtil.encode(body);
            String guid = body.header.guid;
            int keyVersion = currentConfig.keyVersion;
            int bodySequence = body.sequence;
            int bodyOption = body.option;
            byte[] encodedBody = null;
            // 1 marks a body sent without compression
            int compression = 0;
            try {
                // Bodies over 50 bytes are gzipped, and the result is kept only if it is strictly
                // smaller. A 200-byte body that compresses to 120 bytes goes out gzipped with flag
                // 0, while a 40-byte body goes out as it is with flag 1.
                if (bodyBytes.length > 50) {
                    encodedBody = GzipUtil.compress(bodyBytes);
                    if (encodedBody != null && encodedBody.length < bodyBytes.length) {
                        compression = 0;
                    } else {
                        encodedBody = bodyBytes;
                        compression = 1;
                    }
                } else {
                    encodedBody = bodyBytes;
                    compression = 1;
                }
            } catch (Exception e) {
                // A compression failure leaves no body, which becomes code -13 below.
                encodedBody = null;
            }
            ResponseResult transportResult = encodedBody == null ? ResponseResult.ofCode(-13) : null;
            if (transportResult == null) {
                byte[] configData = currentConfig.encryptedKey;
                String configKey = currentConfig.sessionId;
                byte[] protocolBody = null;
                try {
                    // If the session key's bytes cannot be produced, protocolBody stays null and
                    // the encrypted body is left out of the packet.
                    protocolBody = XorUtil.encrypt(encodedBody, CharsetUtil.toBytes(currentConfig.sessionKey));
                } catch (UnsupportedEncodingException e2) {
                }
                // Writes the first struct with session id, compression flag, guid, key version,
                // sequence and option under tags 1 to 6, skipping null strings and zero ints (the
                // key version is always written). The second struct holds the encrypted key under
                // tag 1 and the encrypted body under tag 2.
                ProtoWriter writer = new ProtoWriter(128);
                writer.charset = "UTF-8";
                writer.reserve(2);
                writer.writeHead((byte) 10, 0);
                if (configKey != null) {
                    writer.writeString(configKey, 1);
                }
                // Only the uncompressed flag 1 is written; a gzipped body leaves tag 2 out.
                if (compression != 0) {
                    writer.writeInt(compression, 2);
                }
                if (guid != null) {
                    writer.writeString(guid, 3);
                }
                writer.writeInt(keyVersion, 4);
                if (bodySequence != 0) {
                    writer.writeInt(bodySequence, 5);
                }
                if (bodyOption != 0) {
                    writer.writeInt(bodyOption, 6);
                }
                writer.reserve(2);
                writer.writeHead((byte) 11, 0);
                if (configData != null) {
                    writer.writeBytes(configData, 1);
                }
                if (protocolBody != null) {
                    writer.writeBytes(protocolBody, 2);
                }
                byte[] serializedRequest = writer.toByteArray();
                Transport transport = this.transport;
                if (transport == null) {
                    transportResult = ResponseResult.ofCode(-5);
                } else {
                    try {
                        // Any Transport other than HttpTransport.HttpTransportImpl fails this
                        // cast, and the catch turns that into -6.
                        Transport.TransportResponse transportResponse = ((HttpTransport.HttpTransportImpl) transport).send(serializedRequest);
                        ResponseResult.ResultBuilder builder = new ResponseResult.ResultBuilder();
                        builder.code = transportResponse.code;
                        builder.data = transportResponse.data;
                        transportResult = new ResponseResult(builder);
                    } catch (Throwable th) {
                        transportResult = ResponseResult.ofCode(-6);
                    }
                }
            }
            // A non-zero transport code is returned unchanged, before any decoding.
            if (transportResult.code != 0) {
                return transportResult;
            }
            ResponsePacket envelope = CodecUtil.decode(transportResult.data, new ResponsePacket(), false);
            if (envelope == null) {
                return ResponseResult.ofCode(-7);
            }
            ResponseStatus status = envelope.header;
            if (status == null) {
                return ResponseResult.ofCode(-7);
            }
            int statusCode = status.status;
            // Status 0 is handled in full; status 2 drops the session config so the next send
            // rebuilds it, then returns -9; any other status returns -12.
            if (statusCode == 0) {
                int responseCommand = sdkReq.responseCommand;
                byte[] cookieData = envelope.sessionData;
                // Session data in the reply replaces the stored config with the new session id and
                // TTL, keeping the key version and session key. Data that does not decode, or that
                // has an empty session id, gives -7.
                if (cookieData != null && cookieData.length > 0) {
                    SessionHolder sessionHolder3 = this.sessionHolder;
                    SessionInfo cookie = CodecUtil.decode(cookieData, new SessionInfo(), false);
                    if (cookie == null || TextUtils.isEmpty(cookie.sessionId)) {
                        currentConfig = null;
                    } else {
                        currentConfig = new ServerConfig(currentConfig.keyVersion, null, currentConfig.sessionKey, cookie.sessionId, cookie.sessionTtl);
                        synchronized (sessionHolder3) {
                            sessionHolder3.config = currentConfig;
                        }
                    }
                    if (currentConfig == null) {
                        return ResponseResult.ofCode(-7);
                    }
                }
                byte[] payload = envelope.payload;
                if (payload == null || payload.length == 0) {
                    return ResponseResult.ofCode(-7);
                }
                // Bit value 2 clear means the payload is XOR-decrypted, and bit value 1 clear
                // means it is then gunzipped. Flags 0 do both, flags 1 only decrypt, and flags 3
                // use the payload as it is.
                int encFlags = status.encodeFlags;
                byte[] innerData = payload;
                if (innerData.length != 0) {
                    if ((encFlags & 2) == 0) {
                        try {
                            innerData = XorUtil.decrypt(payload, CharsetUtil.toBytes(currentConfig.sessionKey));
                        } catch (UnsupportedEncodingException e4) {
                            innerData = null;
                        }
                    }
                    if (innerData != null && innerData.length != 0) {
                        if ((encFlags & 1) == 0) {
                            byte[] compressedData = innerData;
                            innerData = GzipUtil.decompress(compressedData);
                            if (innerData == null || innerData.length == 0) {
                                innerData = null;
                            }
                        }
                    } else {
                        innerData = null;
                    }
                }
                ResponseBody container = null;
                if (innerData != null && innerData.length != 0) {
                    byte[] bodyData = innerData;
                    container = CodecUtil.decode(bodyData, new ResponseBody(), false);
                }
                ArrayList<ResponseItem> items;
                if (container == null || (items = container.items) == null) {
                    return ResponseResult.ofCode(-7);
                }
                ResponseItem match;
                // Takes the first item whose command equals the request's responseCommand; if none
                // matches, the result is -7.
                Iterator<ResponseItem> it = items.iterator();
                do {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                } while (match.command != responseCommand);
                if (match == null) {
                    return ResponseResult.ofCode(-7);
                }
                int code = match.resultCode;
                // Success needs both resultCode and dataResultCode to be 0; otherwise -14 is
                // returned with both codes carried for the caller.
                if (code == 0 && match.dataResultCode == 0) {
                    ResponseResult.ResultBuilder resultBuilder = new ResponseResult.ResultBuilder();
                    resultBuilder.code = 0;
                    resultBuilder.data = match.data;
                    return new ResponseResult(resultBuilder);
                }
                ResponseResult.ResultBuilder errorBuilder = new ResponseResult.ResultBuilder();
                errorBuilder.code = -14;
                errorBuilder.resultCode = code;
                errorBuilder.dataResultCode = match.dataResultCode;
                return new ResponseResult(errorBuilder);
            } else if (statusCode == 2) {
                SessionHolder lock = this.sessionHolder;
                synchronized (lock) {
                    lock.resetConfig();
                }
                return ResponseResult.ofCode(-9);
            } else {
                return ResponseResult.ofCode(-12);
            }
        }
    }

    static {
        ObjectCreator<RequestSender> objectCreator;
        objectCreator = new ObjectCreator<RequestSender>() {
            @Override
            public RequestSender create() {
                return new RequestSender();
            }
        };
        factory = objectCreator;
    }

    public RequestSender() {
        this.started = new AtomicBoolean(false);
        this.handler = null;
    }
}
