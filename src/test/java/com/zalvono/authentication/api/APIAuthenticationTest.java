package com.zalvono.authentication.api;

import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.AuthenticationKeyMapper;
import com.zalvono.authentication.api.domain.LocalKey;
import com.zalvono.authentication.api.example.ExampleHost;

import java.util.UUID;

import org.junit.Test;
import static org.junit.Assert.assertEquals;

public class APIAuthenticationTest {
  private final ExampleHost host = new ExampleHost("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");

  private void check(String... script) throws Exception {
    for (String line : script) {
      String[] parts = line.replace('\'', '"').split(" = ");
      assertEquals(line, parts[1], host.run(parts[0]));
    }
  }

  @Test
  public void schemeAndCache() throws Exception {
    host.injector.getInstance(AuthenticationKeyMapper.class).create(new AuthenticationKey("k0", null));
    check("request DELETE /v k0 = denied: unauthorized",
        "create {'id':'k1','permissions':{'endpoints':{'/u':['GET']}}} = created",
        "request DELETE /v k0 = allowed",
        "request GET /u k1 = allowed",
        "request POST /u k1 = denied: unauthorized",
        "request GET /v k1 = denied: unauthorized",
        "request GET /u k2 = denied: unauthorized",
        "request GET /u = denied: unauthenticated",
        "request PUT /v " + LocalKey.KEY + " = allowed");
  }

  @Test
  public void retrieve() throws Exception {
    String key = "{'id':'k1','metaData':{'attributes':{'a':1}},'permissions':{'endpoints':{'/u':['GET']}},'tenantId':'" + UUID.randomUUID() + "'}";
    check("create " + key + " = created", "get k1 = " + key, "list = [" + key + "]");
  }

  @Test
  public void updateAndDelete() throws Exception {
    check("create {'id':'k1','permissions':{'endpoints':{'/u':['GET']}}} = created",
        "update {'id':'k1','permissions':{'endpoints':{'/u':['POST']}}} = updated: true",
        "request POST /u k1 = allowed",
        "delete k1 = true",
        "request POST /u k1 = denied: unauthorized",
        "delete k1 = false");
    assertEquals(false, host.service.update(new AuthenticationKey("k1", null)));
  }

  @Test
  public void deleteByTenantId() throws Exception {
    UUID tenantId = UUID.randomUUID();
    check("create {'id':'k1','tenantId':'" + tenantId + "'} = created",
        "create {'id':'k2','tenantId':'" + UUID.randomUUID() + "'} = created",
        "create {'id':'k3'} = created",
        "delete-tenant " + tenantId + " = deleted",
        "get k1 = null");
    assertEquals(2, host.service.retrieveAll().size());
  }

  @Test
  public void validate() throws Exception {
    String errors = " = errors: {authenticationKey.id=[[";
    check("create {'id':'k1'} = created",
        "create {'id':' '}" + errors + "blank]]}",
        "create {'id':'" + "k".repeat(192) + "'}" + errors + "tooLong]]}",
        "create {'id':'k1'}" + errors + "duplicate]]}",
        "update {'id':'k2'}" + errors + "missing]]}",
        "update {'id':'k1'} = updated: true");
  }
}
