-- Stands in for the host's policy database: its tables in their plainest form, with sample data.
CREATE TABLE EPOPolicyTypes (
    TypeID INT PRIMARY KEY,
    FeatureTextID VARCHAR(100) NOT NULL,
    CategoryTextID VARCHAR(100) NOT NULL,
    FeatureName VARCHAR(100) NOT NULL,
    CategoryName VARCHAR(100) NOT NULL
);

CREATE TABLE EPOPolicyProductToTypes (
    ProductCode VARCHAR(50) NOT NULL,
    TypeID INT NOT NULL REFERENCES EPOPolicyTypes (TypeID)
);

CREATE TABLE EPOPolicyObjects (
    PolicyObjectID INT PRIMARY KEY,
    TypeID INT NOT NULL REFERENCES EPOPolicyTypes (TypeID),
    Name VARCHAR(100) NOT NULL
);

CREATE TABLE EPOPolicySettings (
    PolicySettingsID INT PRIMARY KEY,
    PolicyObjectID INT NOT NULL REFERENCES EPOPolicyObjects (PolicyObjectID),
    Name VARCHAR(100) NOT NULL,
    ParamInt INT NOT NULL,
    ParamStr VARCHAR(100) NOT NULL
);

CREATE TABLE EPOPolicySettingValues (
    PolicySettingsID INT NOT NULL REFERENCES EPOPolicySettings (PolicySettingsID),
    SectionName VARCHAR(100) NOT NULL,
    SettingName VARCHAR(100) NOT NULL,
    SettingValue VARCHAR(1000),
    UNIQUE (PolicySettingsID, SectionName, SettingName)
);

INSERT INTO EPOPolicyTypes VALUES
    (1, 'AV_FEATURE', 'AV_ONACCESS', 'Anti-Virus', 'On-Access Scan'),
    (2, 'AV_FEATURE', 'AV_UPDATE', 'Anti-Virus', 'Updates'),
    (3, 'AV_FEATURE', '.EPO_AGENT_HANDLER', 'Anti-Virus', 'Agent Handler'),
    (4, 'FW_FEATURE', 'FW_RULES', 'Firewall', 'Rules');

INSERT INTO EPOPolicyProductToTypes VALUES
    ('ANTIVIRUS1000', 3), ('ANTIVIRUS1000', 1), ('ANTIVIRUS1000', 2), ('FIREWALL2000', 4);

INSERT INTO EPOPolicyObjects VALUES
    (1, 1, '__EPO_Default'),
    (2, 1, 'My Default'),
    (3, 1, 'Servers'),
    (4, 1, 'Laptops'),
    (5, 2, 'Nightly Update'),
    (6, 4, 'Office Firewall');

INSERT INTO EPOPolicySettings VALUES
    (1, 1, 'Defaults', 0, 'internal'),
    (2, 2, 'Workstation', 0, 'wks'),
    (3, 2, 'Server', 1, 'srv'),
    (4, 3, 'Workstation', 0, 'wks'),
    (5, 5, 'Schedule', 0, 'daily'),
    (6, 6, 'Rules', 0, 'office');

INSERT INTO EPOPolicySettingValues VALUES
    (1, 'General', 'Enabled', '1'),
    (2, 'General', 'Enabled', '1'),
    (2, 'General', 'Message', 'Don''t switch the scanner off'),
    (2, 'General', 'Comment', ''),
    (2, 'Scan', 'ExcludedPaths', 'C:\Windows\Temp;C:\Program Files\Scanner\Cache;D:\Backups\Nightly;E:\Archive'),
    (2, 'Scan', 'Threads', '4'),
    (3, 'General', 'Enabled', '1'),
    (3, 'Scan', 'Threads', '8'),
    (4, 'General', 'Enabled', '0'),
    (5, 'Update', 'Hour', '3'),
    (5, 'Update', 'Retries', '2'),
    (6, 'Rules', 'AllowPing', 'true'),
    (6, 'Logging', 'Level', 'warn');
