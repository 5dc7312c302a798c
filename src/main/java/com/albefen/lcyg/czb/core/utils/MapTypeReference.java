/*
 * Runtime type token for Map<String, Object> in fastjson2 parsing.
 */
package com.albefen.lcyg.czb.core.utils;

import com.alibaba.fastjson2.TypeReference;

import java.util.Map;

class MapTypeReference extends TypeReference<Map<String, Object>> {
}
