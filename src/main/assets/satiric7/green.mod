green mod
