// Stand-in for Banner 1.x's Transformer (com.youth.banner): the page animations a Banner accepts.
package com.youth.banner;

public enum Transformer {
    Default
}
