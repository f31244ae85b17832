package com.talratra.guang.base.net;

import java.io.Serializable;

/**
 * The base of the beans that JSON API answers are parsed into.
 */
public class BaseModel implements Serializable {
}
