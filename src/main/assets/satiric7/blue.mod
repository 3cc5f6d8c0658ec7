blue mod
