CREATE TABLE IF NOT EXISTS api_keys (
  id VARCHAR(191) PRIMARY KEY,
  tenantId VARCHAR(38),
  permissions TEXT,
  metaData TEXT
);
