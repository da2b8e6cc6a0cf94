/*
 * Decodes the byte frames accepted by UdpClient into entity objects and maps posture codes to
 * text. Each parser reads fixed offsets from the raw array without checking its size, relying on
 * UdpClient's length checks. parseUdpPacket handles the 648-byte vital-signs frame,
 * parseUdpMmhgPacket the 17-byte pressure frame, and parseUdpBreathWavePacket a variable-length
 * frame whose body becomes a string. ProcessBodyMove turns the posture byte into one of its string
 * constants and back.
 */
package com.ixdator.vaccine.io.udp;

import com.ixdator.vaccine.io.entity.UdpBreathWavePacket;
import com.ixdator.vaccine.io.entity.UdpMmhgPacket;
import com.ixdator.vaccine.io.entity.UdpPacketEntity;
import com.ixdator.vaccine.utils.HsrgUtil;

/**
 * UDP数据包处理
 */
public class UdpTools {

    /**
     * 2线制数据解析
     *
     * @param data 需要解析的总数据
     * @return 解析后的实体
     */
    public static UdpPacketEntity parseUdpPacket(byte[] data) {
        // Fixed layout, length 648 checked by the caller: 0-4 header and length, 5 order number,
        // 6-9 device id, 10-13 sequence, then waveforms and vital signs at fixed offsets. The
        // length field and header bytes are not read.
        UdpPacketEntity entity = new UdpPacketEntity();
        entity.setOrderNum(data[5]);
        // 截取的byte数组
        byte[] bytes = new byte[]{data[6], data[7], data[8], data[9]};
        // The four id bytes become hex text through HsrgUtil, the form UdpClient looks up as a
        // deviceUserMap key.
        entity.setDeviceId(HsrgUtil.bytesToHexString(bytes));
        bytes = new byte[]{data[10], data[11], data[12], data[13]};
        entity.setPackageSn(HsrgUtil.bytes2Int(bytes));
        byte[] breathBytes = new byte[50];
        System.arraycopy(data, 14, breathBytes, 0, 50);
        // Each two-byte waveform block of n bytes becomes n/2 samples, each pair joined by
        // HsrgUtil.bytes2Short; the 50 bytes at 14-63 give 25 samples.
        int[] respArr = new int[breathBytes.length / 2];
        for (int i = 0; i < breathBytes.length; i += 2) {
            respArr[i / 2] = HsrgUtil.bytes2Short(breathBytes[i], breathBytes[i + 1]);
        }
        entity.setRespList(respArr);

        byte[] abdoBytes = new byte[50];
        // The next block follows directly at 64-113 and again gives 25 samples.
        System.arraycopy(data, 64, abdoBytes, 0, 50);
        int[] abdoArr = new int[abdoBytes.length / 2];
        for (int i = 0; i < abdoBytes.length; i += 2) {
            abdoArr[i / 2] = HsrgUtil.bytes2Short(abdoBytes[i], abdoBytes[i + 1]);
        }
        entity.setAbdominalList(abdoArr);

        byte[] ecgBytes = new byte[400];
        // Bytes 114-513 are 400 bytes, giving 200 samples.
        System.arraycopy(data, 114, ecgBytes, 0, 400);
        int[] ecgArr = new int[ecgBytes.length / 2];
        for (int i = 0; i < ecgBytes.length; i += 2) {
            ecgArr[i / 2] = HsrgUtil.bytes2Short(ecgBytes[i], ecgBytes[i + 1]);
        }
        entity.setEcgList(ecgArr);

        byte[] spo2Bytes = new byte[50];
        System.arraycopy(data, 514, spo2Bytes, 0, 50);
        // One byte per sample, masked to 0-255, so the 50 bytes at 514-563 give 50 samples.
        int[] spo2Arr = new int[spo2Bytes.length];
        for (int i = 0; i < spo2Bytes.length; i++) {
            spo2Arr[i] = spo2Bytes[i] & 0xFF;
        }
        entity.setSpo2List(spo2Arr);

        // 心率
        entity.setHeartRate((int) HsrgUtil.bytes2Long(new byte[]{data[564], data[565]}));
        // 呼吸率
        entity.setRespRate((int) HsrgUtil.bytes2Long(new byte[]{data[566]}));
        // 脉率
        entity.setPlusRate((int) HsrgUtil.bytes2Long(new byte[]{data[567], data[568]}));
        // 体温
        entity.setTemperature(HsrgUtil.bytes2Short(new byte[]{data[569], data[570]}) / 10.0F);
        // Spo2
        entity.setSpo2((int) HsrgUtil.bytes2Long(new byte[]{data[571]}));
        // 体外电池电量
        entity.setOutBattery((int) HsrgUtil.bytes2Long(new byte[]{data[572]}));
        // 状态标识
        byte flag = data[573];
        // 心电导联状态（第0位）
        entity.setEcgLeadState(flag & 0x01);
        // Spo2导联状态（第1位）
        entity.setSpo2ConnState(flag & 0x02);


        // 心电异常（低2位）
        byte heartUnusual = data[574];
        // The low two bits give a code of 0-3, and bits 2-3 are shifted down for the breath code,
        // so a byte of 0x0B gives heart code 3 and breath code 2.
        entity.setHeartUnusual(heartUnusual & 0x03);
        // 呼吸异常（第2、3位）
        entity.setBreathUnusual((heartUnusual & 0x0C) >>> 2);
        // byte 575 Spo2异常
        byte spoUnusual = data[575];
        // Only the low two bits of byte 575 are kept, so the value ranges 0-3.
        entity.setSpoUnusual(spoUnusual & 0x03);
        // 体位
        // The byte is widened with its sign, so values 0x80 and above become negative and map to
        // the "other" description.
        entity.setGesture(ProcessBodyMove.gesture2String(data[576]));
        // wifi信号强度
        entity.setWifiSignal((int) HsrgUtil.bytes2Long(new byte[]{data[577]}));
        // 校准
        entity.setCalibration((int) HsrgUtil.bytes2Long(new byte[]{data[578]}));
        // 吸呼比
        entity.setEiRatio((int) HsrgUtil.bytes2Long(new byte[]{data[579]}));
        entity.setCaRatio((int) HsrgUtil.bytes2Long(new byte[]{data[580]}));


        byte[] waveBytes = new byte[50];
        // Bytes 581-630 give 25 samples; the bytes 631-635 after this block are read as single
        // fields.
        System.arraycopy(data, 581, waveBytes, 0, 50);
        int[] waveArr = new int[waveBytes.length / 2];
        for (int i = 0; i < waveBytes.length; i += 2) {
            waveArr[i / 2] = HsrgUtil.bytes2Short(waveBytes[i], waveBytes[i + 1]);
        }
        entity.setTidalVolume(waveArr);
        // 加速度(635)
        entity.setAcceleration(data[635] & 0xFF);

        // 时间戳
        entity.setTimeStamp(HsrgUtil.byteToLong(data[636], data[637], data[638], data[639]));
        // 血压时间戳
        entity.setBloodTimeStamp(HsrgUtil.byteToLong(data[640], data[641], data[642], data[643]));
        // 收缩压
        entity.setSystolic(HsrgUtil.byteToInt(data[644], data[645]));
        // 舒张压
        entity.setDiastolic(HsrgUtil.byteToInt(data[646], data[647]));

        // Byte 631 lies just after the 581-630 block; the order of the setter calls does not
        // matter because each reads a fixed offset.
        entity.setHeartRateAlarm((int) HsrgUtil.bytes2Long(new byte[]{data[631]}));
        // Records this device's receive time, separate from the frame's own timestamp at 636-639.
        entity.setServerDate(System.currentTimeMillis());
        return entity;
    }

    /**
     * 呼吸波形的数据解析
     *
     * @param data 需要解析的总数据
     * @return 解析后的实体
     */
    public static UdpBreathWavePacket parseUdpBreathWavePacket(byte[] data) {
        UdpBreathWavePacket packet = new UdpBreathWavePacket();
        // 数据总长度
        byte[] bLen = new byte[]{data[3], data[4]};
        // The declared total includes the 5-byte header, so the body is length minus 5: a declared
        // 30 copies bytes 5-29. Requires 5 <= length <= data.length, which UdpClient checks before
        // calling.
        packet.setLength((int) HsrgUtil.bytes2Long(bLen));
        byte[] bytes = new byte[packet.getLength() - 5];
        System.arraycopy(data, 5, bytes, 0, bytes.length);
        // Decoded with the platform default charset; bytes after the declared length are ignored.
        packet.setJson(new String(bytes));
        return packet;
    }

    /**
     * MMHG的UDP数据解析
     *
     * @param data 需要解析的总数据
     * @return 解析后的实体
     */
    public static UdpMmhgPacket parseUdpMmhgPacket(byte[] data) {
        UdpMmhgPacket packet = new UdpMmhgPacket();
        // 数据总长度
        byte[] bLen = new byte[]{data[3], data[4]};
        // The length is stored but does not bound the reads; indices up to 16 are read, which
        // UdpClient ensures by requiring 17 bytes.
        packet.setLength((int) HsrgUtil.bytes2Long(bLen));
        bLen = new byte[]{data[5]};
        packet.setOrderNum((int) HsrgUtil.bytes2Long(bLen));
        bLen = new byte[]{data[6]};
        packet.setLastOrderNum((int) HsrgUtil.bytes2Long(bLen));

        bLen = new byte[]{data[7], data[8], data[9], data[10]};
        packet.setDeviceId(HsrgUtil.bytesToHexString(bLen));

        bLen = new byte[]{data[11], data[12], data[13], data[14]};
        packet.setDateTime(HsrgUtil.parseDate(bLen));

        // Each pressure is a single unsigned byte, so values range 0-255.
        packet.setSystolic(data[15] & 0xFF);
        packet.setDiastolic(data[16] & 0xFF);
        return packet;
    }

    /**
     * gesture2String gives each of codes 1-8 its own constant, gesture2RawString folds them into
     * groups, and gesture2Int inverts gesture2String.
     */
    public static class ProcessBodyMove {
        /**
         * 站或坐
         */
        public static final String ZHAN = "站或坐";
        /**
         * 仰卧
         */
        public static final String YANGWO = "仰卧";
        /**
         * 俯卧
         */
        public static final String FUWO = "俯卧";
        /**
         * 右卧
         */
        public static final String YOUWO = "右卧";
        /**
         * 左卧
         */
        public static final String ZUOWO = "左卧";
        /**
         * 卧床
         */
        public static final String WOCHUANG = "卧床";
        /**
         * 微动
         */
        public static final String WEIDONG = "微动";
        /**
         * 活动
         */
        public static final String HUODONG = "活动";
        /**
         * 运动
         */
        public static final String YUNDONG = "运动";
        /**
         * 其它
         */
        public static final String WEIZHI = "其它";

        /**
         * 根据原始数据得到粗分的体位状态描述
         *
         * @param value 原始数据
         * @return 1-5卧床，6-8活动
         */
        public static String gesture2RawString(int value) {
            String mode;
            // Code 1 stays ZHAN, codes 2-5 become WOCHUANG and 6-8 become HUODONG; 0, 9 and
            // higher, and negatives become WEIZHI.
            switch (value) {
                case 1:
                    mode = ZHAN;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    mode = WOCHUANG;
                    break;
                case 6:
                case 7:
                case 8:
                    mode = HUODONG;
                    break;
                default:
                    mode = WEIZHI;
                    break;
            }
            return mode;
        }

        /**
         * 根据数据得到对应的体位状态描述
         *
         * @param value 原始数据
         */
        public static String gesture2String(int value) {
            String mode;
            // Any code outside 1-8, including negative values from the signed posture byte,
            // becomes WEIZHI.
            switch (value) {
                case 1:
                    mode = ZHAN;
                    break;
                case 2:
                    mode = YANGWO;
                    break;
                case 3:
                    mode = FUWO;
                    break;
                case 4:
                    mode = YOUWO;
                    break;
                case 5:
                    mode = ZUOWO;
                    break;
                case 8:
                    mode = YUNDONG;
                    break;
                case 6:
                    mode = WEIDONG;
                    break;
                case 7:
                    mode = HUODONG;
                    break;
                default:
                    mode = WEIZHI;
                    break;
            }
            return mode;
        }

        /**
         * 根据体位状态描述得到对应的数值
         *
         * @return 状态的int数值
         */
        public static int gesture2Int(String gesture) {
            int result;
            // For codes 1-8, gesture2Int(gesture2String(v)) returns v; WEIZHI, WOCHUANG and any
            // other text give 9. A null gesture throws NullPointerException, since a switch on a
            // String dereferences it.
            switch (gesture) {
                case ZHAN:
                    result = 1;
                    break;
                case YANGWO:
                    result = 2;
                    break;
                case FUWO:
                    result = 3;
                    break;
                case YOUWO:
                    result = 4;
                    break;
                case ZUOWO:
                    result = 5;
                    break;
                case WEIDONG:
                    result = 6;
                    break;
                case HUODONG:
                    result = 7;
                    break;
                case YUNDONG:
                    result = 8;
                    break;
                default:
                    result = 9;
                    break;
            }
            return result;
        }
    }

}
