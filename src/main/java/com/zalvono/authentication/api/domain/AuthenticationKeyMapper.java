/*
 * MyBatis SQL for the api_keys table; #{…} binds key properties or the id argument, and delete and
 * update return affected row counts.
 */
package com.zalvono.authentication.api.domain;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface AuthenticationKeyMapper {
  /**
   * The positional insert depends on the table's columns running in this order: id, tenantId,
   * permissions, metaData.
   */
  @Update("INSERT INTO api_keys VALUES (#{id}, #{tenantId}, #{permissions}, #{metaData})")
  void create(AuthenticationKey authenticationKey);

  @Update("DELETE FROM api_keys WHERE id = #{id}")
  int delete(String id);

  @Select("SELECT * FROM api_keys")
  List<AuthenticationKey> retrieveAll();

  @Select("SELECT * FROM api_keys WHERE id = #{id}")
  AuthenticationKey retrieveById(String id);

  @Update("UPDATE api_keys SET tenantId = #{tenantId}, permissions = #{permissions}, metaData = #{metaData} WHERE id = #{id}")
  int update(AuthenticationKey authenticationKey);
}
