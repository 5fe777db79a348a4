/*
 * The server's RSA public keys (Base64 X.509).
 */
package net.duohuo.magappx.common.util;

public class MagRsaEncryptUtil {

    /**
     * Text encrypted with the matching private key, as LiveTempActivityTest does, is what
     * StrUtil.decryptByPublicKey reads back with this key.
     */
    public static final String video_public = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDErtMvbXVih7TJVsyxxBILKolORc/bPXnR779Jy8ltthdV9ojIM2DLMuwTroebgnGuVu0hKS4ZQaIv4DRTwYLujHyDtftaoDrbT+JqA801f76F4e7SKd0wtSW+C+dJ+q3koVRiOGhsiLmfaE/ttCtTFGdoMZtluYlMLBe5XYo60wIDAQAB";
}
