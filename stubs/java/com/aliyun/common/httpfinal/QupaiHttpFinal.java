/* Stand-in for Aliyun's QupaiHttpFinal (com.aliyun.common.httpfinal): the Aliyun SDK can't be had; initOkHttpFinal
 * sets nothing up. */
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    private QupaiHttpFinal() {
    }

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
