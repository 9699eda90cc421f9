package com.wb.sc.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.BankCardBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps the current user's bound bank cards, loaded by requestBindCards, for the wallet's gates.
 */
public class BindCardManager {
    /** cardType of a debit (储蓄卡) card; other values are credit cards. */
    public static int CARD_JIEJIKA = 1;

    private static BindCardManager instance;
    /**
     * Empty until the first answer, so both checks below report no card before then.
     */
    private List<BankCardBean> cards = new ArrayList<>();

    public static synchronized BindCardManager getInstance() {
        if (instance == null) {
            instance = new BindCardManager();
        }
        return instance;
    }

    /** Loads the bound cards of the current user; the list is replaced when the answer arrives. */
    public void requestBindCards(Activity activity) {
        // The answer arrives later. Until then the checks see the old list, and a failed request
        // leaves that list as it was.
        HttpUtils.build(activity)
                .load(String.format("/pr/api/v1/users/%s/bankCards", UserManager.getUserBean().id))
                .get(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("requestBindCards onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<BankCardBean> list = new Gson().fromJson(response, new TypeToken<ArrayList<BankCardBean>>() {
                        }.getType());
                        // An empty body or "null" parses to null. It becomes an empty list, so the
                        // checks never meet null.
                        cards = list == null ? new ArrayList<BankCardBean>() : list;
                    }
                });
    }

    public boolean hasCardForBinded() {
        return cards.size() > 0;
    }

    public boolean hasBindDebitCard() {
        for (BankCardBean card : cards) {
            if (card.cardType == CARD_JIEJIKA) {
                return true;
            }
        }
        return false;
    }
}
