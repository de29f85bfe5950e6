package com.tencent.tcaplus.net;

/**
 * Life cycle of a connector: connecting, signing up (AUTHORIZING to AUTHORIZED), usable (NORMAL),
 * being retired (PREPARE_STOP, STOPPING) and closed (DISCONNECTED).
 */
public enum ConnectState {
    INIT,
    CONNECTING,
    CONNECTED,
    AUTHORIZING,
    AUTHORIZED,
    NORMAL,
    PREPARE_STOP,
    STOPPING,
    DISCONNECTED
}
