package com.wb.sc.entity;

/**
 * A licence-plate area read from assets/car_city.json: its province and plate code, e.g. 浙 / 浙A.
 */
public class CarCity {
    private String province;
    private String code;

    public String getProvince() {
        return province;
    }

    /**
     * The code includes the province character, e.g. 浙A under 浙.
     */
    public String getCode() {
        return code;
    }
}
