// Stands in for the aboomy banner (com.to.aboomy.banner, not served): follows the banner's pages.
package com.to.aboomy.banner;

public interface Indicator {

    void initIndicatorCount(int pageCount);

    void onPageSelected(int position);
}
