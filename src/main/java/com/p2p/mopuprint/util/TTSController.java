package com.p2p.mopuprint.util;

/**
 * 导航语音播报（只作字段类型）
 */
public class TTSController {
}
