/*
 * Parses getRegion() of both sides as a double on every comparison, so "50" sorts before "100"; a
 * region that is not a number makes parseDouble throw NumberFormatException.
 */
package com.valravo.popclient.recharge;

import com.valravo.popclient.model.CompanyInfo;

import java.util.Comparator;

/**
 * Orders recharge amounts (CompanyInfo.getRegion) by their numeric value, smallest first.
 */
final class CompanyInfoComparator implements Comparator<CompanyInfo> {

    @Override
    public int compare(CompanyInfo a, CompanyInfo b) {
        return Double.compare(Double.parseDouble(a.getRegion()), Double.parseDouble(b.getRegion()));
    }
}
