package com.zalvono.authentication.api.domain;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface AuthenticationKeyMapper {
  @Insert("INSERT INTO authentication_keys VALUES (#{id}, #{tenantId}, #{permissions}, #{metaData})")
  void create(AuthenticationKey authenticationKey);

  @Delete("DELETE FROM authentication_keys WHERE id = #{id}")
  int delete(String id);

  @Select("SELECT * FROM authentication_keys")
  List<AuthenticationKey> retrieveAll();

  @Select("SELECT * FROM authentication_keys WHERE id = #{id}")
  AuthenticationKey retrieveById(String id);

  @Update("UPDATE authentication_keys SET tenantId = #{tenantId}, permissions = #{permissions}, metaData = #{metaData} WHERE id = #{id}")
  int update(AuthenticationKey authenticationKey);
}
