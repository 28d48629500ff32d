CREATE TABLE IF NOT EXISTS authentication_keys (
  id VARCHAR(191) PRIMARY KEY,
  tenantId VARCHAR(38),
  permissions TEXT,
  metaData TEXT
);
