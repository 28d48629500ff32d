/*
 * Drives ExampleHost with scripts of commands, one per line, each optionally followed by " = " and
 * the expected reply. A line without an expectation only has to run without throwing. Each test
 * gets its own randomly named H2 database, so tests share no rows.
 */
package com.zalvono.authentication.api.guice;

import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.LocalKey;

import java.util.UUID;

import org.junit.Test;
import static org.junit.Assert.assertEquals;

public class APIAuthenticationTest {
  /**
   * JUnit 4 makes a new instance for each test, so every test gets a fresh database name.
   */
  private final String url = "jdbc:h2:mem:" + UUID.randomUUID();

  private final ExampleHost host = new ExampleHost(url);

  private void check(String script) throws Exception {
    for (String line : script.split("\n")) {
      String[] parts = line.split(" = ");
      String result = host.run(parts[0]);
      // With no expectation, the result is compared with itself.
      assertEquals(parts.length > 1 ? parts[1] : result, result);
    }
  }

  @Test
  public void schemeAndCache() throws Exception {
    // A second host on the same URL inserts k0, which is visible here only through the shared
    // in-memory database.
    new ExampleHost(url).run("create {\"id\":\"k0\"}");
    check("""
        create {"id":"k1","permissions":{"endpoints":{"/u":["GET"]}}}
        request PATCH /v k0 = allowed
        request GET /u k1 = allowed
        request POST /u k1 = denied: unauthorized
        request GET /v k1 = denied: unauthorized
        request GET /u k2 = denied: unauthorized
        request GET /u = denied: unauthenticated
        request PUT /v %s = allowed""".formatted(LocalKey.KEY));
  }

  @Test
  public void manageKeys() throws Exception {
    UUID tenantId = UUID.randomUUID();
    // The field order must match Jackson's output exactly, because the get and list lines compare
    // text.
    String key = """
        {"id":"k1","metaData":{"a":1},"permissions":{"endpoints":{"/u":["POST"]}},"tenantId":"%s"}""".formatted(tenantId);
    check("""
        create {"id":"k1","permissions":{"endpoints":{"/u":["GET"]}}}
        update %1$s = updated: true
        get k1 = %1$s
        list = [%1$s]
        request POST /u k1 = allowed
        create {"id":"k2","tenantId":"%2$s"}
        create {"id":"k3"}
        delete-tenant %3$s = deleted
        request POST /u k1 = denied: unauthorized
        delete k2 = true
        request GET /u k2 = denied: unauthorized
        delete k2 = false""".formatted(key, UUID.randomUUID(), tenantId));
    // Only k3 remains: delete-tenant removed k1, which belonged to tenantId, and k2 was deleted
    // directly.
    assertEquals(1, host.service.retrieveAll().size());
    // k2 no longer exists, so update matches no row.
    assertEquals(false, host.service.update(new AuthenticationKey("k2", null)));
  }

  @Test
  public void validate() throws Exception {
    // Each error reply prints the Errors map of field name to error codes; a 192-character id is
    // too long.
    check("""
        create {"id":"k1"}
        create {"id":" "} = errors: {authenticationKey.id=[[blank]]}
        create {"id":"%s"} = errors: {authenticationKey.id=[[tooLong]]}
        create {"id":"k1"} = errors: {authenticationKey.id=[[duplicate]]}
        update {"id":"k2"} = errors: {authenticationKey.id=[[missing]]}""".formatted("k".repeat(192)));
  }
}
