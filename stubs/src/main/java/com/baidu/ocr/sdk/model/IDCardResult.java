// Stand-in for the Baidu OCR SDK: the fields read from the front of an ID card (empty when not found).
package com.baidu.ocr.sdk.model;

import java.util.Properties;

public class IDCardResult {
    private final Word name;
    private final Word gender;
    private final Word birthday;
    private final Word ethnic;
    private final Word idNumber;

    /** fields: name, gender, birthday (yyyyMMdd), ethnic, idNumber. */
    public IDCardResult(Properties fields) {
        name = new Word(fields.getProperty("name", "").trim());
        gender = new Word(fields.getProperty("gender", "").trim());
        birthday = new Word(fields.getProperty("birthday", "").trim());
        ethnic = new Word(fields.getProperty("ethnic", "").trim());
        idNumber = new Word(fields.getProperty("idNumber", "").trim());
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
