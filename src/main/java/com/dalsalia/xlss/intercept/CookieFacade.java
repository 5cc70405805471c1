package com.dalsalia.xlss.intercept;

/**
 * 接入方提供的 cookie 拦截。
 */
public interface CookieFacade {
}
