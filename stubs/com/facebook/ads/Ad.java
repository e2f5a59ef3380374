// Stand-in for Facebook's Audience Network SDK: what its callbacks are about.
package com.facebook.ads;

public interface Ad {
}
