/*
 * Runtime type token for List<Map<String, Object>> in fastjson2 parsing.
 */
package com.albefen.lcyg.czb.core.utils;

import com.alibaba.fastjson2.TypeReference;

import java.util.List;
import java.util.Map;

class MapListTypeReference extends TypeReference<List<Map<String, Object>>> {
}
