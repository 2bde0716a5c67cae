/*
 * Models one cell of an eight-cell grid of cash amounts, plus a builder that fills that grid.
 * mList(boolean) reads a stored sign-in day count and returns cells at positions 0 to 7. Cells 0–4
 * are flagged with tips and show a hidden "???元" label until the count reaches their threshold.
 * Cells 5–7 always show fixed amounts with no tip flag. The builder also stores the list it
 * returns in the mList field.
 */
package com.landeza.bean;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class WxGridBean {

    private String amount;
    /**
     * The getter is named isShowTips and the setter setShowTips, not isIsShowTips, which matches
     * the usual bean naming for a boolean.
     */
    private boolean isShowTips;
    /**
     * Null until mList(boolean) or setmList runs. The cells made by the builder leave their own
     * mList null.
     */
    private List<WxGridBean> mList;
    private int position;

    /**
     * Leaves amount null, isShowTips false and position 0.
     */
    public WxGridBean(){}
    /**
     * The position is stored as passed. The builder keeps it equal to the cell's index in the
     * list.
     */
    public WxGridBean(String amount,boolean isShowTips,int position){
        this.amount = amount;
        this.isShowTips = isShowTips;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    public List<WxGridBean> getmList() {
        return mList;
    }

    public void setmList(List<WxGridBean> mList) {
        this.mList = mList;
    }

    // Reveals the amounts step by step as the stored sign-in day count grows
    public List<WxGridBean> mList(boolean isTwoDays){
        // Replaces any earlier list on each call, so a list the caller kept from a previous call
        // is not updated.
        mList = new ArrayList<>();
        // The SPUtils getInt overload without a default returns -1 for a missing key. That falls
        // below 5, so a user with no stored count sees all five cells hidden.
        int count = SPUtils.getInstance().getInt("signDays1");
        // Thresholds of 5, 7, 10, 15 and 20 each reveal one more cell. For example, count 12 fails
        // the checks for 5, 7 and 10 and passes the check for 15, so cells 0–2 show 0.5, 1 and 3
        // while cells 3 and 4 stay "???元".
        if(isTwoDays){
            if(count<5){
                mList.add(new WxGridBean("???元",true,0));
                mList.add(new WxGridBean("???元",true,1));
                mList.add(new WxGridBean("???元",true,2));
                mList.add(new WxGridBean("???元",true,3));
                mList.add(new WxGridBean("???元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }else if(count<7){
                mList.add(new WxGridBean("0.5元",true,0));
                mList.add(new WxGridBean("???元",true,1));
                mList.add(new WxGridBean("???元",true,2));
                mList.add(new WxGridBean("???元",true,3));
                mList.add(new WxGridBean("???元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }else  if(count<10){
                mList.add(new WxGridBean("0.5元",true,0));
                mList.add(new WxGridBean("1元",true,1));
                mList.add(new WxGridBean("???元",true,2));
                mList.add(new WxGridBean("???元",true,3));
                mList.add(new WxGridBean("???元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }  else  if(count<15) {
                mList.add(new WxGridBean("0.5元",true,0));
                mList.add(new WxGridBean("1元",true,1));
                mList.add(new WxGridBean("3元",true,2));
                mList.add(new WxGridBean("???元",true,3));
                mList.add(new WxGridBean("???元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }  else  if(count<20) {
                mList.add(new WxGridBean("0.5元",true,0));
                mList.add(new WxGridBean("1元",true,1));
                mList.add(new WxGridBean("3元",true,2));
                mList.add(new WxGridBean("5元",true,3));
                mList.add(new WxGridBean("???元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }  else  {
                mList.add(new WxGridBean("0.5元",true,0));
                mList.add(new WxGridBean("1元",true,1));
                mList.add(new WxGridBean("3元",true,2));
                mList.add(new WxGridBean("5元",true,3));
                mList.add(new WxGridBean("20元",true,4));
                mList.add(new WxGridBean("100元",false,5));
                mList.add(new WxGridBean("200元",false,6));
                mList.add(new WxGridBean("500元",false,7));
            }
        }else{
            mList.add(new WxGridBean("0.5元",true,0));
            mList.add(new WxGridBean("1元",true,1));
            mList.add(new WxGridBean("3元",true,2));
            mList.add(new WxGridBean("5元",true,3));
            mList.add(new WxGridBean("20元",true,4));
            mList.add(new WxGridBean("100元",false,5));
            mList.add(new WxGridBean("200元",false,6));
            mList.add(new WxGridBean("500元",false,7));
        }

        // The same list object is both returned and stored, so changes the caller makes to it are
        // also seen through getmList.
        return mList;
    }
}
